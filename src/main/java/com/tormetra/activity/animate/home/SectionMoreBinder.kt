/*
 * Binds a home section row, made of a header with icon, title, divider and more button, above a
 * nested RecyclerView of content. Each convert builds a new ContentAdapter that renders
 * AnimateBean and CategoryItemEntity items with the section type's content layout. The grid's
 * layout manager comes from AnimeSectionType. All clicks on the more button, an anime or a
 * category are passed on to OnSectionClickListener.
 */
package com.tormetra.activity.animate.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ads.AdModel
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimeSectionType
import extensions.hide
import extensions.setClickListener
import extensions.setDebounceClick
import extensions.show
import image.ImageLoader
import transformation.FixedSizeTransformation
import extensions.dp
import extensions.formatCount

class SectionMoreBinder(
    val hostBean: HostBean, val adModel: AdModel, val listener: HomeBinderAdapter.OnSectionClickListener
) : BaseItemBinder<AnimeSectionEntity.SectionMoreEntity, BaseViewHolder>() {
    /**
     * Set from the parent's context on the first onCreateViewHolder and reused after that.
     */
    lateinit var mLayoutInflater: LayoutInflater

    private class SectionMoreClick(
        private val binder: SectionMoreBinder, private val data: AnimeSectionEntity.SectionMoreEntity
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            binder.listener.onMoreClick(data.sectionType, 0)
        }
    }

    private class AnimeItemClick(
        private val binder: SectionMoreBinder, private val bean: AnimateBean
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            binder.listener.onAnimeClick(bean)
        }
    }

    private class CategoryItemClick(
        private val binder: SectionMoreBinder, private val item: CategoryItemEntity
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            binder.listener.onCategoryClick(item)
        }
    }

    /**
     * Declared inner so its item binders can use this binder's hostBean, adModel and listener.
     */
    inner class ContentAdapter(sectionType: AnimeSectionType) : BaseBinderAdapter() {
        init {
            addItemBinder(AnimateBean::class.java, AnimateItemBinder(sectionType))
            addItemBinder(CategoryItemEntity::class.java, CategoryItemBinder(sectionType))
        }

        /**
         * Shows the new tag only for newly updated beans, and hides it otherwise so a recycled
         * view does not keep a stale tag.
         */
        private fun bindTagData(view: ImageView, bean: AnimateBean) {
            if (bean.isNewUpdate) {
                view.setImageResource(R.drawable.item_tag_new)
                view.show()
            } else {
                view.hide()
            }
        }

        inner class AnimateItemBinder(val sectionType: AnimeSectionType) : QuickItemBinder<AnimateBean>() {
            override fun getLayoutId(): Int = sectionType.contentLayout

            override fun convert(holder: BaseViewHolder, data: AnimateBean) {
                holder.getView<ImageView>(R.id.animateImage).apply {
                    // The cover URL is the host url joined directly to coverUrl, with no separator
                    // added.
                    val request = ImageLoader.with(this@AnimateItemBinder.context)
                        .load(hostBean.url + data.coverUrl)
                    // The host decides whether covers need decrypting; nothing is set when it is unknown.
                    val encrypt = hostBean.encrypt
                    if (encrypt != null) {
                        // true marks the request as encrypted, and false marks it as unencrypted.
                        if (encrypt) request.encrypted() else request.unencrypted()
                    }
                    request
                        .placeholder(R.drawable.photo_default)
                        .override(dp(160), dp(97))
                        .transform(FixedSizeTransformation(dp(160), dp(97)))
                        .into(this)
                }
                holder.setText(R.id.animateTitle, data.name)
                holder.setText(R.id.seriesCount, context.getString(R.string.text_series_count, data.seriesNum))
                // A count of 1 or less hides the series label but keeps its space.
                holder.setVisible(R.id.seriesCount, data.seriesNum > 1)
                holder.setText(R.id.animateViews, formatCount(data.viewCount, context))
                holder.setText(R.id.animateTime, data.length)
                // The bookmark button is always hidden in these sections.
                holder.setGone(R.id.bookmarkButton, true)
                bindTagData(holder.getView(R.id.animateTag), data)
                holder.itemView.setDebounceClick(200L, AnimeItemClick(this@SectionMoreBinder, data))
            }
        }

        inner class CategoryItemBinder(val sectionType: AnimeSectionType) :
            QuickItemBinder<CategoryItemEntity>() {
            override fun getLayoutId(): Int = sectionType.contentLayout

            override fun convert(holder: BaseViewHolder, data: CategoryItemEntity) {
                holder.getView<ImageView>(R.id.coverImage).apply {
                    val url = data.cover
                    ImageLoader.with(this@CategoryItemBinder.context)
                        .load(url)
                        .thumbnail(adModel.getImageOption(url))
                        .placeholder(R.drawable.photo_category)
                        .override(104)
                        .into(this)
                }
                holder.setText(R.id.title, data.title)
                holder.itemView.setDebounceClick(200L, CategoryItemClick(this@SectionMoreBinder, data))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (!this::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        val view = mLayoutInflater.inflate(R.layout.item_animate_section_content, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: AnimeSectionEntity.SectionMoreEntity) {
        holder.setGone(R.id.divider, data.isShowDivider.not())
        holder.setImageResource(R.id.sectionIcon, data.icon)
        // A non-empty stringTitle takes priority; otherwise the title is used.
        if (data.stringTitle.isEmpty()) {
            holder.setText(R.id.sectionTitle, data.title)
        } else {
            holder.setText(R.id.sectionTitle, data.stringTitle)
        }
        holder.setVisible(R.id.sectionMore, data.isShowMoreButton)
        // The click is attached even when the more button is hidden, and it reports position 0
        // with the section's type.
        holder.getView<View>(R.id.sectionMore)
            .setClickListener(SectionMoreClick(this@SectionMoreBinder, data))
        val adapter = ContentAdapter(data.sectionType)
        // A new decoration is built on every bind but added only when the list has none, so a
        // rebound holder does not stack spacing.
        val decoration = GridItemDecoration(10f, 15f, 15f, 15f)
        holder.getView<RecyclerView>(R.id.sectionContent).apply {
            this.adapter = adapter
            layoutManager = AnimeSectionType.getLayoutManager(context, data.sectionType)
            if (itemDecorationCount == 0) addItemDecoration(decoration)
        }
        // The list is filled only after the adapter and layout manager are attached.
        adapter.setList(data.data)
    }
}
