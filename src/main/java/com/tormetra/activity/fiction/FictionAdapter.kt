/*
 * Binds each FictionEntity row of the item_fiction_cover layout from the entity's bean. Load-more
 * paging comes from the LoadMoreModule interface.
 */
package com.tormetra.activity.fiction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.FictionEntity

/**
 * The novel lists' items: title, intro, views and the like heart (only where the entity shows it).
 */
class FictionAdapter : BaseQuickAdapter<FictionEntity, BaseViewHolder>(R.layout.item_fiction_cover), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FictionEntity) {
        val bean = item.bean
        holder.setText(R.id.txtTitle, bean.name)
        holder.setText(R.id.txtInfo, bean.desc)
        // The view count goes through the template string rather than being shown raw.
        holder.setText(R.id.txtViews, context.getString(R.string.template_views, bean.views))
        // When isShowLike is false the heart is hidden, but its icon is still set from isFavorite
        // below, so it is right once shown.
        holder.setGone(R.id.like, !item.isShowLike)
        holder.setImageResource(R.id.like, if (bean.isFavorite) R.drawable.ic_reader_like else R.drawable.ic_reader_unlike)
    }
}
