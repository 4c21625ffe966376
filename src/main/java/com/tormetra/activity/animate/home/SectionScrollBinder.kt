/*
 * Binds a home-page section that shows a header and a single RecyclerView of anime cards, laid out
 * by the section type's layout manager. convert sets the divider, icon and title, wires the more
 * button, then builds a new ContentAdapter and hands it the section's list. ContentAdapter loads
 * each cover from hostBean.url plus the item's path at a fixed 180×108 dp and forwards taps to the
 * shared listener.
 */
package com.tormetra.activity.animate.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.home.ItemDecoration
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimeSectionType
import extensions.hide
import extensions.setOnClick
import extensions.setOnClickDebounced
import extensions.show
import image.ImageLoader
import transformation.FixedSizeTransformation
import extensions.dp
import extensions.formatCount

/**
 * hostBean gives the cover base URL and encryption flag; listener receives both more-button and
 * item taps.
 */
class SectionScrollBinder(
    private val hostBean: HostBean,
    private val listener: HomeBinderAdapter.OnSectionClickListener
) :
    BaseItemBinder<AnimeSectionEntity.SectionScrollEntity, BaseViewHolder>() {

    private lateinit var inflater: LayoutInflater

    override fun convert(holder: BaseViewHolder, data: AnimeSectionEntity.SectionScrollEntity) {

        holder.setGone(R.id.view_divider, !data.isShowDivider)

        holder.setImageResource(R.id.image_icon, data.icon)
        // A non-empty stringTitle takes priority, and title is used only when stringTitle is
        // empty.
        if (data.stringTitle.isEmpty()) {
            holder.setText(R.id.text_section_title, data.title)
        } else {
            holder.setText(R.id.text_section_title, data.stringTitle)
        }

        holder.setVisible(R.id.button_more, data.isShowMoreButton)
        // This section has no tabs, so the more click always passes position 0.
        holder.getView<View>(R.id.button_more)
            .setOnClick { listener.onMoreClick(data.sectionType, 0) }

        // A new adapter on each bind, so a recycled holder shows only this section's items.
        val dataAdapter = ContentAdapter(data.sectionType)
        holder.getView<RecyclerView>(R.id.recycler_view).apply {
            adapter = dataAdapter
            layoutManager = AnimeSectionType.getLayoutManager(context, data.sectionType)
            // The count check stops a rebind of a recycled holder from stacking another
            // decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemDecoration(10f, 15f, 15f, 15f))
            }
        }
        dataAdapter.setList(data.data)
    }


    /**
     * Row layout comes from the section type's contentLayout; unlike the rank section, every row
     * uses the same cover size and no badges.
     */
    inner class ContentAdapter(sectionType: AnimeSectionType) :
        BaseQuickAdapter<AnimateBean, BaseViewHolder>(
            sectionType.contentLayout
        ) {

        private fun bindTagData(view: ImageView, bean: AnimateBean) {
            if (bean.isNewUpdate) {
                view.setImageResource(R.drawable.ic_tag_new)
                view.show()

            } else {
                view.hide()
            }
        }

        override fun convert(holder: BaseViewHolder, item: AnimateBean) {
            val coverView = holder.getView<ImageView>(R.id.image_cover)
            ImageLoader
                .with(context)
                .load(hostBean.url + item.coverUrl)
                .also {
                    // encrypt is nullable; null leaves the loader's default encryption setting
                    // untouched.
                    when (hostBean.encrypt) {
                        true -> it.enableEncryption()
                        false -> it.disableEncryption()
                        else -> {}
                    }
                }
                .placeholder(R.drawable.ic_placeholder)
                .override(180.dp, 108.dp)
                .transform(FixedSizeTransformation(180.dp, 108.dp))
                .into(coverView)

            holder.setText(R.id.text_title, item.name)
            holder.setText(R.id.text_episodes, context.getString(R.string.home_episode, item.seriesNum))
            holder.setVisible(R.id.text_episodes, item.seriesNum > 1)
            // A view count below 1 shows blank text instead of formatCount's output.
            holder.setText(R.id.text_view_count, if (item.viewCount < 1) "" else item.viewCount.formatCount(context))
            holder.setText(R.id.text_length, item.length)
            // image_label is removed from layout on every row of this section.
            holder.setGone(R.id.image_label, true)

            run {
                val tagImg = holder.getView<ImageView>(R.id.image_tag)
                bindTagData(tagImg, item)
            }

            // Debounced at 200 ms so a quick double tap opens the item once.
            holder.itemView.setOnClickDebounced(200L) {
                listener.onAnimeClick(item)
            }

        }
    }

    /**
     * Inflates the scroll-section layout; convert fills its views later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        if (!this::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_scroll, parent, false)
        return BaseViewHolder(view)
    }

}
