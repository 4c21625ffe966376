/*
 * Binds each ComicEntity to a cover card in a list that can load more items. The cover uses the
 * full URL and falls back to the short one when the full one is empty. The title and info line
 * come from the companion's helpers, and the other text helpers there reuse them.
 */
package com.tormetra.activity.comic

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity
import image.ImageLoader

/**
 * The comic lists' items: cover, like heart (only where the entity shows it), title and info line.
 */
class ComicAdapter : BaseQuickAdapter<ComicEntity, BaseViewHolder>(R.layout.item_comic_cover), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ComicEntity) {
        val bean = item.bean
        ImageLoader.with(context).load(bean.coverFullUrl.ifEmpty { bean.coverUrl }).into(holder.getView<ImageView>(R.id.ivImageCover))
        holder.setText(R.id.txtTitle, getTitle(bean))
        holder.setText(R.id.txtInfo, getInfo(context, bean))
        // The heart is hidden unless the entity asks for it, but its image is still set from
        // isFavorite on every bind.
        holder.setGone(R.id.ivImageCover_Like, !item.isShowLikeButton)
        holder.setImageResource(R.id.ivImageCover_Like, if (bean.isFavorite) R.drawable.ic_reader_like else R.drawable.ic_reader_unlike)
    }

    companion object {
        fun getTitle(bean: ComicBean): String = bean.name

        /** The chapter it stands at, or its authors when it has no chapter. */
        fun getInfo(context: Context, bean: ComicBean): String =
            if (bean.chapter > 0) context.getString(R.string.home_episode, bean.chapter.toString()) else bean.author.joinToString(" ")

        /**
         * getSubtitle, getComicInfo and subtitle all return getInfo's text, just as getComicTitle
         * and title return getTitle's.
         */
        fun getSubtitle(context: Context, bean: ComicBean) = getInfo(context, bean)

        fun getComicTitle(bean: ComicBean) = getTitle(bean)

        fun getComicInfo(context: Context, bean: ComicBean) = getInfo(context, bean)

        fun title(bean: ComicBean) = getTitle(bean)

        fun subtitle(context: Context, bean: ComicBean) = getInfo(context, bean)
    }
}
