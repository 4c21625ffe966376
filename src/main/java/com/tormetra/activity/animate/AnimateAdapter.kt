package com.tormetra.activity.animate

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimateEntity
import extensions.formatCount
import image.ImageLoader

/**
 * The anime lists' items: cover (from the image host, encrypted where the host says so), like
 * heart (only where the entity shows it), title and episodes with views.
 */
class AnimateAdapter(private val hostBean: HostBean?) :
    BaseQuickAdapter<AnimateEntity, BaseViewHolder>(R.layout.item_animate_cover), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AnimateEntity) {
        val bean = item.bean
        ImageLoader.with(context).load(hostBean?.url.orEmpty() + bean.coverUrl)
            .also { if (hostBean?.encrypt == true) it.encrypted() }
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.getView<ImageView>(R.id.ivImageCover))
        holder.setText(R.id.txtTitle, bean.name)
        holder.setText(R.id.txtInfo, context.getString(R.string.home_episode, bean.seriesNum) + " · " + bean.viewCount.formatCount(context))
        holder.setGone(R.id.ivLike, !item.isShowLike)
        holder.setImageResource(R.id.ivLike, if (bean.isFavorite) R.drawable.ic_reader_like else R.drawable.ic_reader_unlike)
    }
}
