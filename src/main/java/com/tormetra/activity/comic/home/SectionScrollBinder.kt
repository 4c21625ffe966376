/*
 * Binds one scrolling comic section: a header plus a single RecyclerView whose adapter holds two
 * kinds of item. ComicBean items are drawn by ComicItemBinder. When the section's moreItem string
 * is non-empty, one String is added after the comics and StringItemBinder draws it as a "more"
 * tile. Both inner binders inflate the section type's contentLayout, so the tile reuses the comic
 * layout and hides its text and tag views. Comic clicks go to listener.onComicClick, the header's
 * more button sends the section's position in the outer adapter, and the tile always sends
 * position 0.
 */
package com.tormetra.activity.comic.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicSectionType
import java.io.File
import ag.AppUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import extensions.gone
import extensions.setDebounceClick
import extensions.setOnClick
import extensions.setVisibleIf
import extensions.visible
import image.ImageLoader
import transformation.FixedSizeTransformation

class SectionScrollBinder(
    private val listener: HomeBinderAdapter.OnClickSectionListener
) : BaseItemBinder<Any, BaseViewHolder>() {

    private var inflater: LayoutInflater? = null

    override fun convert(holder: BaseViewHolder, data: Any) {
        // The unchecked cast throws ClassCastException for any item that is not a
        // SectionScrollEntity.
        data as ComicSectionEntity.SectionScrollEntity

        val showDivider: Boolean = data.isShowDivider
        holder.setGone(R.id.vSectionSplit, showDivider.not())
        holder.setImageResource(R.id.imgSectionIcon, data.icon)
        // A non-empty stringTitle wins; the title property is used only when stringTitle is empty.
        when (data.stringTitle.isEmpty()) {
            true -> holder.setText(R.id.txtSectionTitle, data.title)
            else -> holder.setText(R.id.txtSectionTitle, data.stringTitle)
        }

        holder.setVisible(R.id.btnMore, data.isShowMoreButton)
        holder.getView<View>(R.id.btnMore).setOnClick {
            // Looks up this entity's index in the outer binder adapter when the click happens, so
            // the index stays correct even if sections have moved since binding.
            listener.onMoreClick(data.sectionType, adapter.getItemPosition(data))
        }

        // A new ContentAdapter and layout manager are set on every bind, so nothing from the row's
        // previous section carries over.
        val contentAdapter = ContentAdapter(data.sectionType)
        val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
        recyclerView.adapter = contentAdapter
        recyclerView.layoutManager = ComicSectionType.getLayoutManager(
            recyclerView.context,
            data.sectionType
        )
        // The count check keeps rebinds from stacking a new ItemDecoration each time.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(ItemDecoration(10f, 15f, 15f, 15f))
        }
        contentAdapter.setList(data.data)
        val moreItem: String = data.moreItem
        // The string is added after setList because setList replaces the whole list, which would
        // drop an item added earlier. Adding it here makes the tile the last item.
        if (moreItem.isNotEmpty()) {
            contentAdapter.addData(data = moreItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.component_section, parent, false)
        return BaseViewHolder(view)
    }

    inner class ContentAdapter(sectionType: ComicSectionType) : BaseBinderAdapter() {

        /**
         * The item's class chooses its binder: ComicBean items go to ComicItemBinder and String
         * items go to StringItemBinder. No diff callback is given for either.
         */
        init {
            addItemBinder(
                ComicBean::class.java,
                ComicItemBinder(sectionType),
                null
            )
            addItemBinder(
                String::class.java,
                StringItemBinder(sectionType),
                null
            )
        }

        inner class ComicItemBinder(
            private val sectionType: ComicSectionType
        ) : QuickItemBinder<Any>() {

            override fun convert(holder: BaseViewHolder, data: Any) {
                data as ComicBean

                val imgCover: ImageView = holder.getView(R.id.imgCover)
                // http and https URLs are passed to the loader as they are. Any other value is
                // treated as a local file path and wrapped in a File.
                val coverData: Any = when (URLUtil.isNetworkUrl(data.coverFullUrl)) {
                    true -> data.coverFullUrl
                    else -> File(data.coverFullUrl)
                }
                // Decodes the cover as a bitmap, requested and transformed to a fixed dp(120) by
                // dp(178).
                ImageLoader.get(context).asBitmap().load(coverData)
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .override(AppUtils.dp(120), AppUtils.dp(178))
                    .transform(FixedSizeTransformation(AppUtils.dp(120), AppUtils.dp(178)))
                    .into(imgCover)
                holder.setText(R.id.txtTitle, ComicAdapter.getTitle(data))
                holder.setText(R.id.txtInfo, ComicAdapter.getInfo(context, data))

                val imgTag: ImageView = holder.getView(R.id.imgTag)
                // VIP is checked first, so a comic that is both VIP and new shows only the VIP
                // icon.
                when {
                    data.isVipTag -> {
                        imgTag.setImageResource(R.drawable.vip)
                        imgTag.visible()
                    }

                    data.isNewTag -> {
                        imgTag.setImageResource(R.drawable.activity_func_new)
                        imgTag.visible()
                    }

                    else -> imgTag.gone()
                }

                val txtEnd: TextView = holder.getView(R.id.txtEnd)
                val txtOnGoing: TextView = holder.getView(R.id.txtOngoing)
                val isEnd: Boolean? = data.isEnd
                // A null isEnd hides both labels; otherwise only the label that matches isEnd is
                // shown.
                if (isEnd != null) {
                    txtEnd.setVisibleIf(isEnd, true)
                    txtOnGoing.setVisibleIf(isEnd.not(), true)
                } else {
                    txtEnd.gone()
                    txtOnGoing.gone()
                }

                holder.itemView.setDebounceClick(200L, action = { listener.onComicClick(data) })
            }

            override fun getLayoutId(): Int = sectionType.contentLayout
        }

        inner class StringItemBinder(private val sectionType: ComicSectionType) : QuickItemBinder<Any>() {

            override fun convert(holder: BaseViewHolder, data: Any) {
                data as String

                // Shows the "more" drawable and layoutMoreItem in the comic layout and hides every
                // comic text and tag view.
                holder.setImageResource(R.id.imgCover, R.drawable.more)
                holder.setVisible(R.id.layoutMoreItem, true)
                holder.setVisible(R.id.imgTag, false)
                holder.setVisible(R.id.txtTitle, false)
                holder.setVisible(R.id.txtInfo, false)
                holder.setVisible(R.id.txtEnd, false)
                holder.setVisible(R.id.txtOngoing, false)

                // The tile always sends position 0 with the section type, unlike the header
                // button, which sends the section's position.
                holder.itemView.setDebounceClick(200L, action = { listener.onMoreClick(sectionType, 0) })
            }

            override fun getLayoutId(): Int = sectionType.contentLayout
        }
    }
}
