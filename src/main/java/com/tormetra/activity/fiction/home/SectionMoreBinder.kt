/*
 * Binds a home section row: a header with icon, title, optional divider and optional more button,
 * followed by a nested RecyclerView of the section's entries. Each convert builds a ContentAdapter
 * for the section type, sets the layout manager that FictionSectionType picks for it, and then
 * fills the adapter with the section's data. ContentAdapter picks a binder by item class,
 * FictionBean or CategoryItemEntity, and both render with sectionType.contentLayout. Every click
 * is routed to OnSectionClickListener.
 */
package com.tormetra.activity.fiction.home

import ads.AdModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionSectionEntity.SectionMoreEntity
import com.tormetra.model.type.FictionSectionType
import extensions.hide
import extensions.setOnClick
import extensions.setOnDebouncedClick
import extensions.show

class SectionMoreBinder(
    private val adModel: AdModel,
    private val listener: HomeBinderAdapter.OnSectionClickListener
) : BaseItemBinder<SectionMoreEntity, BaseViewHolder>() {

    private lateinit var mLayoutInflater: LayoutInflater

    override fun convert(holder: BaseViewHolder, data: SectionMoreEntity) {
        // A false isShowDivider hides the divider.
        holder.setGone(R.id.vw_divider, data.isShowDivider.not())
        holder.setImageResource(R.id.c_iw_icon, data.icon)
        // A non-empty stringTitle takes precedence; otherwise title is shown.
        if (data.stringTitle.isNotEmpty()) {
            holder.setText(R.id.c_tv_title, data.stringTitle)
        } else {
            holder.setText(R.id.c_tv_title, data.title)
        }
        holder.setVisible(R.id.bt_more, data.isShowMoreButton)
        holder.getView<View>(R.id.bt_more).setOnClick {
            // The section's item count is sent as the position argument.
            listener.onSectionMoreClick(data.sectionType, data.data.size)
        }

        // A fresh adapter is made per bind because the binders inside depend on this row's
        // sectionType.
        val contentAdapter = ContentAdapter(data.sectionType)
        val decoration = GridItemDecoration(10f, 15f, 15f, 15f)
        holder.getView<RecyclerView>(R.id.c_rv_fiction_section).run {
            adapter = contentAdapter
            layoutManager = FictionSectionType.getLayoutManager(context, data.sectionType)
            // A recycled holder keeps its RecyclerView, so without this check every rebind would
            // stack another decoration and widen the spacing; the new decoration object is simply
            // dropped after the first time.
            if (itemDecorationCount == 0) addItemDecoration(decoration)
        }
        // The list is set only after the adapter and layout manager are attached.
        contentAdapter.setList(data.data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (::mLayoutInflater.isInitialized.not())
            mLayoutInflater = LayoutInflater.from(parent.context)
        return BaseViewHolder(mLayoutInflater.inflate(R.layout.item_home_list_more, parent, false))
    }

    inner class ContentAdapter(
        sectionType: FictionSectionType
    ) : BaseBinderAdapter() {
        init {
            // Both binders use the same contentLayout, so that layout must contain the view ids
            // each binder looks up.
            addItemBinder(FictionBean::class.java, FictionBeanBinder(sectionType))
            addItemBinder(CategoryItemEntity::class.java, CategoryItemBinder(sectionType))
        }

        private fun bindTagData(view: ImageView, bean: FictionBean) {
            when {
                bean.isNewUpdate -> {
                    view.setImageResource(R.mipmap.ic_fiction_new)
                    view.show()
                }
                else -> view.hide()
            }
        }

        inner class FictionBeanBinder(val sectionType: FictionSectionType) : QuickItemBinder<FictionBean>() {
            override fun getLayoutId() = sectionType.contentLayout
            override fun convert(holder: BaseViewHolder, data: FictionBean) {
                holder.setText(R.id.c_tv_content_title, data.name)
                holder.setText(R.id.c_tv_content_des, data.desc)
                // The continue reading label is shown only for entries with a reading record.
                holder.setVisible(R.id.c_tv_continue_reading, data.isRecord)
                holder.itemView.setOnDebouncedClick(200) {
                    listener.onFictionClick(data)
                }
            }
        }

        inner class CategoryItemBinder(val sectionType: FictionSectionType) : QuickItemBinder<CategoryItemEntity>() {
            override fun getLayoutId() = sectionType.contentLayout
            override fun convert(holder: BaseViewHolder, data: CategoryItemEntity) {
                val imageView: ImageView = holder.getView(R.id.im_category)

                // The adModel option for the cover URL is used as the Glide signature, which is
                // part of the cache key; the placeholder shows until the image is loaded, and the
                // size is overridden to 104.
                Glide.with(context).load(data.cover).signature(adModel.getImageOption(data.cover))
                    .placeholder(R.mipmap.ic_default).override(104).into(imageView)

                holder.setText(R.id.tv_category_title, data.title)

                // Taps within 200 ms of each other are debounced before the category is reported.
                holder.itemView.setOnDebouncedClick(200) {
                    listener.onCategoryItemClick(data)
                }
            }
        }
    }
}
