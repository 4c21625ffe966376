/*
 * Renders comic reading-history rows in a BaseBinderAdapter through one item binder registered for
 * ComicHistoryEntity. Each bind sets the selection checkbox, which is visible only in edit mode,
 * loads the cover into a fixed 70x104 dp box, and fills the title, info and progress text, reusing
 * ComicAdapter's title and info formatting.
 */
package com.tormetra.activity.collect.history.list

import extensions.dp
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.entity.ComicHistoryEntity
import image.ImageLoader
import transformation.FixedSizeTransformation
import java.io.File

class ComicHistoryAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(ComicHistoryEntity::class.java, ComicHistoryBinder(), null)
    }

    inner class ComicHistoryBinder : BaseItemBinder<ComicHistoryEntity, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_history_comic, parent, false)
            return BaseViewHolder(view)
        }

        override fun convert(holder: BaseViewHolder, data: ComicHistoryEntity) {
            holder.getView<CheckBox>(R.id.cb_history_selected).isChecked = data.isSelected
            // Unchecked rows still get their checked state set, so recycled holders don't keep a
            // stale tick.
            holder.setGone(R.id.cb_history_selected, !data.isEditMode)

            // An http or https address is loaded as a URL; anything else is treated as a local
            // file path, such as a downloaded cover.
            val cover = when {
                URLUtil.isNetworkUrl(data.bean.coverFullUrl) -> data.bean.coverFullUrl
                else -> File(data.bean.coverFullUrl)
            }
            ImageLoader.with(context)
                .asDrawable()
                .load(cover)
                .centerCrop()
                .placeholder(R.drawable.bg_ic_placeholder_horizontal)
                .override(70.dp, 104.dp)
                .transform(FixedSizeTransformation(70.dp, 104.dp))
                .into(holder.getView<ImageView>(R.id.iv_history_cover))

            val mangaTitle: TextView = holder.getView(R.id.tv_history_comic_title)
            mangaTitle.text = ComicAdapter.getComicTitle(data.bean)
            val mangaInfo: TextView = holder.getView(R.id.tv_history_comic_info)
            mangaInfo.text = ComicAdapter.getComicInfo(context, data.bean)
            val be: TextView = holder.getView(R.id.tv_history_comic_chapter)
            // Chapter wins over volume. With seriesStamp true, chapter -1 and volume 2, the volume
            // string is shown with 2. With seriesStamp false, the continue-reading text is always
            // shown.
            be.text = when {
                data.bean.seriesStamp && data.bean.chapter >= 0 ->
                    context.getString(R.string.default_text_history_comic_chapter, data.bean.chapter)

                data.bean.seriesStamp && data.bean.volume >= 0 ->
                    context.getString(R.string.default_text_history_comic_volume, data.bean.volume)

                else -> context.getString(R.string.default_text_history_comic_continue_reading)
            }
        }
    }
}
