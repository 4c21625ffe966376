/*
 * Renders a "more" section row of the home list: a title bar with icon, optional divider and
 * optional more button, above a nested RecyclerView of comics or category items. convert fills the
 * header, wires a fresh ContentAdapter, a layout manager chosen by the section type and a one-time
 * grid decoration, then hands the section's data list to that adapter. ContentAdapter picks a
 * binder by each element's class, ComicBean or CategoryItemEntity, and both binders take their
 * layout from the section type. Clicks on the more button, a comic or a category item all go to
 * the shared section listener.
 */
package com.tormetra.activity.comic.home

import ads.AdModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicSectionType
import extensions.hide
import extensions.onClick
import extensions.onClickThrottle
import extensions.setVisibility
import extensions.show
import image.ImageLoader as GlideApp
import transformation.FixedSizeTransformation as CoverTransformation
import extensions.dpToPx

class SectionMoreBinder(
    private val listener: HomeBinderAdapter.OnClickSectionListener,
    private val adModel: AdModel
) : BaseItemBinder<Any, BaseViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private lateinit var mLayoutInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (!this::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        val view = mLayoutInflater.inflate(R.layout.view_section_more, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        // The cast holds because HomeBinderAdapter registers this binder only for
        // SectionMoreEntity.
        val item = data as ComicSectionEntity.SectionMoreEntity

        holder.setGone(R.id.sectionMoreDivider, item.isShowDivider.not())

        // -------------------- title -------------------
        holder.setImageResource(R.id.sectionMoreTitleImage, item.icon)
        // A non-empty stringTitle is shown; otherwise the title field is used.
        if (item.stringTitle.isEmpty()) {
            holder.setText(R.id.sectionMoreTitleText, item.title)
        } else {
            holder.setText(R.id.sectionMoreTitleText, item.stringTitle)
        }
        holder.setVisible(R.id.sectionMoreMoreButton, item.isShowMoreButton)
        // Inside this lambda, `adapter` is the binder's owning adapter, not the ContentAdapter
        // declared below, so the position passed is the section's index in the outer list, looked
        // up when the click happens.
        holder.getView<View>(R.id.sectionMoreMoreButton).onClick {
            listener.onMoreClick(item.sectionType, adapter.getItemPosition(item))
        }

        // -------------------- content -------------------
        val adapter = ContentAdapter(item.sectionType)
        // Built on every bind, but only attached when the RecyclerView has no decoration yet, so
        // recycled rows do not stack extra spacing.
        val itemDecoration = GridItemDecoration(10F, 15F, 15F, 15F)

        val recyclerView = holder.getView<RecyclerView>(R.id.sectionMoreContentRecyclerView)
        recyclerView.adapter = adapter
        // The layout manager is replaced on every bind to match the section type of the item being
        // shown.
        recyclerView.layoutManager = ComicSectionType.getLayoutManager(recyclerView.context, item.sectionType)
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(itemDecoration)
        }

        adapter.setList(item.data)
    }

    /**
     * This is an inner class so its binders can reach the outer listener and adModel. It registers
     * one binder for comics and one for category items, and both use the section type's content
     * layout.
     */
    inner class ContentAdapter(
        sectionType: ComicSectionType
    ) : BaseBinderAdapter() {

        // ---------------------------------- initial -----------------------------------
        init {
            addItemBinder(ComicBean::class.java, ComicContentBinder(sectionType))
            addItemBinder(CategoryItemEntity::class.java, CategoryContentBinder(sectionType))
        }

        // ---------------------------------- comic binder -----------------------------------
        inner class ComicContentBinder(
            private val sectionType: ComicSectionType
        ) : QuickItemBinder<Any>() {

            override fun getLayoutId(): Int = sectionType.contentLayout

            override fun convert(holder: BaseViewHolder, data: Any) {
                val item = data as ComicBean

                // Only Type and New sections bind cover and text; for any other section type, only
                // the click handler is set.
                if (sectionType is ComicSectionType.Type) {

                    // Even span sizes get a square 160dp cover, e.g. spanSize 2; odd ones such as
                    // 3 fall back to the 104 by 153 dp cover of bindComicCover.
                    if (sectionType.spanSize % 2 == 0) {
                        val imageView = holder.getView<ImageView>(R.id.item_cover)
                        val request = GlideApp.with(context).load(item.coverFullUrl)
                            .placeholder(R.drawable.placeholder_square).dontAnimate()
                        val size = dpToPx(160)
                        request.override(size, size)
                            .transform(CoverTransformation(dpToPx(160), dpToPx(160)))
                            .into(imageView)
                    } else {
                        bindComicCover(holder, item)
                    }

                    bindComicText(holder, item)
                } else if (sectionType is ComicSectionType.New) {
                    bindComicCover(holder, item)

                    bindComicText(holder, item)
                }

                // Taps go through the throttled click helper before reaching the section
                // listener's onComicClick.
                holder.itemView.onClickThrottle(200) {
                    listener.onComicClick(item)
                }
            }

            fun bindComicText(holder: BaseViewHolder, item: ComicBean) {
                holder.setText(R.id.item_title, ComicAdapter.getTitle(item))
                holder.setText(R.id.item_subtitle, ComicAdapter.getSubtitle(context, item))

                // The date view is always hidden in this section's comic items.
                holder.setGone(R.id.item_date,true)
                bindTagData(holder.getView(R.id.item_tag), item)
                bindEndTag(holder, item)
            }

            fun bindComicCover(holder: BaseViewHolder, item: ComicBean) {
                val imageView = holder.getView<ImageView>(R.id.item_cover)

                GlideApp.with(context).load(item.coverFullUrl).dontAnimate()
                    .placeholder(R.drawable.placeholder_cover)
                    .override(dpToPx(104), dpToPx(153))
                    .transform(CoverTransformation(dpToPx(104), dpToPx(153)))
                    .into(imageView)
            }
        }

        // ---------------------------------- category binder -----------------------------------
        inner class CategoryContentBinder(
            private val sectionType: ComicSectionType
        ) : QuickItemBinder<Any>() {

            override fun getLayoutId() = sectionType.contentLayout

            override fun convert(holder: BaseViewHolder, data: Any) {
                val item = data as CategoryItemEntity

                val imageView = holder.getView<ImageView>(R.id.categoryItemImage)

                // override(104) sets both width and height to 104 pixels, and the thumbnail
                // request for the same cover comes from adModel.
                GlideApp.with(context).load(item.cover)
                    .placeholder(R.drawable.placeholder_square)
                    .thumbnail(adModel.getImageOption(item.cover))
                    .override(104)
                    .into(imageView)

                holder.setText(R.id.categoryItemTitle, item.title)

                holder.itemView.onClickThrottle(200) {
                    listener.onCategoryItemClick(item)
                }
            }
        }

        // ---------------------------------- method -----------------------------------
        private fun bindTagData(imageView: ImageView, item: ComicBean) {
            // The VIP tag takes precedence over the new tag; a comic with neither flag hides the
            // tag view.
            if (item.isVipTag) {
                imageView.setImageResource(R.drawable.cover_tag_vip)
                imageView.show()
            } else if (item.isNewTag) {
                imageView.setImageResource(R.drawable.cover_tag_new)
                imageView.show()
            } else {
                imageView.hide()
            }
        }

        private fun bindEndTag(holder: BaseViewHolder, item: ComicBean) {
            val schedule = holder.getView<TextView>(R.id.item_schedule)
            val end = holder.getView<TextView>(R.id.item_end)

            // A null value hides both labels; true shows only the end label, and false shows only
            // the schedule label.
            if (item.isEnd == null) {
                schedule.hide()
                end.hide()
            } else {
                val isEnd = item.isEnd ?: false
                schedule.setVisibility(isEnd.not(), true)
                end.setVisibility(isEnd, true)
            }
        }
    }
}
