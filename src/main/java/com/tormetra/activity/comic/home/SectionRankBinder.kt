/*
 * Binds one ranked comic section. It shows a header with a divider, icon and title, then a
 * TabLayout with one tab per non-empty rank list and a ViewPager2 whose pages each hold a
 * RecyclerView of comics. convert builds a RankPagerAdapter and a TabLayoutMediator from the same
 * filtered map, so tab i and page i always refer to the same rank. The mediator is kept as a view
 * tag on the pager so that a recycled row can detach it before a new one is attached. Each page's
 * ContentAdapter draws the cover, tags, finished or ongoing label and a position-based medal, and
 * sends clicks to the listener.
 */
package com.tormetra.activity.comic.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicSectionType
import com.tormetra.model.type.RankType
import ag.AppUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import extensions.gone
import extensions.setDebounceClick
import extensions.setOnClick
import extensions.setVisibleIf
import extensions.visible
import image.ImageLoader
import transformation.FixedSizeTransformation
import extensions.toPx

class SectionRankBinder(
    private val listener: HomeBinderAdapter.OnClickSectionListener
) : BaseItemBinder<Any, BaseViewHolder>() {

    private var inflater: LayoutInflater? = null

    override fun convert(holder: BaseViewHolder, data: Any) {
        // The unchecked cast throws ClassCastException unless the outer adapter sends only
        // SectionRankEntity items to this binder.
        data as ComicSectionEntity.SectionRankEntity

        holder.setGone(R.id.vSectionSplit, data.isShowDivider.not())
        holder.setImageResource(R.id.imgSectionIcon, data.icon)
        holder.setText(R.id.txtSectionTitle, data.title)

        // Only ranks with a non-empty list get a tab and a page, in the key order of `data.data`.
        val rankData: Map<String, List<ComicBean>> = data.data.filterValues { it.isNotEmpty() }
        // Tabs follow the key order of `rankData`. `RankType.valueOf` throws
        // `IllegalArgumentException` for a key that is not a `RankType` name.
        val rankTabList: List<RankType> = rankData.keys.mapIndexed { index, rankType ->
            RankType.valueOf(rankType)
        }
        val tabLayout: TabLayout = holder.getView(R.id.tabLayout)
        // Casts the TabLayout's first child, its tab strip, to LinearLayout so that middle
        // dividers are drawn between neighbouring tabs, inset by dividerPadding at both ends.
        val tabLayoutChild: LinearLayout = tabLayout.getChildAt(0) as LinearLayout
        tabLayoutChild.run {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(
                tabLayout.context,
                R.drawable.layout_divider_vertical
            )
            dividerPadding = 7.toPx(tabLayout.context)
        }

        holder.setVisible(R.id.btnMore, data.isShowMoreButton)
        // The selected tab is read when the click happens, not when the row is bound, so the rank
        // sent is the one on screen at click time, mapped through RankType.getPosition.
        holder.getView<View>(R.id.btnMore).setOnClick {
            listener.onMoreClick(data.sectionType, RankType.getPosition(rankTabList[tabLayout.selectedTabPosition]))
        }

        val viewPager: ViewPager2 = holder.getView(R.id.viewPager)
        (viewPager.getTag(R.id.tabLayout) as? TabLayoutMediator)?.detach()
        viewPager.adapter = RankPagerAdapter(data.sectionType, rankData)
        // The mediator creates one tab per page of the adapter and labels tab i with
        // rankTabList[i]. Both lists follow the key order of rankData, so with keys A, B the first
        // tab is named A and shows A's comics.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position ->
            tab.text = rankTabList[position].name
        }.also { viewPager.setTag(R.id.tabLayout, it) }.attach()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.component_section_rank, parent, false)
        return BaseViewHolder(view)
    }

    inner class RankPagerAdapter(
        val sectionType: ComicSectionType,
        val data: Map<String, List<ComicBean>>
    ) : RecyclerView.Adapter<RankPagerAdapter.RankDataViewHolder>() {
        /**
         * Each page view holder makes its own ContentAdapter once and reuses it whenever the page
         * is rebound.
         */
        inner class RankDataViewHolder(itemView: RecyclerView) : RecyclerView.ViewHolder(itemView) {
            private val recyclerView: RecyclerView = itemView
            private val contentAdapter: ContentAdapter = ContentAdapter(sectionType)

            fun bind(data: List<ComicBean>) {
                with(recyclerView) {
                    layoutManager = ComicSectionType.getLayoutManager(context, sectionType)
                    // Rebinding a page would otherwise add one more GridItemDecoration each time,
                    // which would stack the spacing.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(GridItemDecoration(10f, 15f, 15f, 15f))
                    }
                    adapter = contentAdapter
                    contentAdapter.setList(data)
                }
            }
        }

        // One page per key of `data`, which holds only non-empty lists
        override fun getItemCount(): Int =
            data.size

        override fun onBindViewHolder(holder: RankDataViewHolder, position: Int) {
            // Finds the list through the key at this position, so pages follow the map's key
            // order. If that key has no value, the page is left unbound.
            holder.bind(data[data.keys.toList()[position]] ?: return)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankDataViewHolder {
            // ViewPager2 needs every page to fill the pager, so the page's RecyclerView uses
            // MATCH_PARENT in both directions.
            val view = RecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return RankDataViewHolder(view)
        }
    }

    /**
     * Inflates each item from the section type's contentLayout, so the item layout must contain
     * every view id that convert looks up.
     */
    inner class ContentAdapter(
        sectionType: ComicSectionType
    ) : BaseQuickAdapter<ComicBean, BaseViewHolder>(sectionType.contentLayout) {

        private fun BaseViewHolder.bindEndTag(data: ComicBean) {
            val txtEnd: TextView = getView(R.id.txtEnd)
            val txtOnGoing: TextView = getView(R.id.txtOngoing)
            val isEnd: Boolean? = data.isEnd
            // A null isEnd hides both labels. True shows only txtEnd and false shows only
            // txtOngoing.
            if (isEnd != null) {
                txtEnd.setVisibleIf(isEnd, true)
                txtOnGoing.setVisibleIf(isEnd.not(), true)
            } else {
                txtEnd.gone()
                txtOnGoing.gone()
            }
        }

        private fun bindTagData(imgTag: ImageView, data: ComicBean) {
            // The VIP check comes first, so a comic flagged both VIP and new shows only the VIP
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
        }

        override fun convert(holder: BaseViewHolder, item: ComicBean) {
            val imgCover: ImageView = holder.getView(R.id.imgCover)
            // The cover is requested at dp(104) by dp(153) and then transformed to that same fixed
            // size, with the placeholder shown until it loads.
            ImageLoader.get(context).load(item.coverFullUrl)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .override(AppUtils.dp(104), AppUtils.dp(153))
                .transform(FixedSizeTransformation(AppUtils.dp(104), AppUtils.dp(153)))
                .into(imgCover)
            holder.setText(R.id.txtTitle, ComicAdapter.getTitle(item))
            holder.setText(R.id.txtInfo, ComicAdapter.getInfo(context, item))
            bindTagData(imgTag = holder.getView(R.id.imgTag), data = item)
            holder.bindEndTag(data = item)
            // The medal depends on the item's place in this page's list. For example, position 2
            // gets the bronze drawable, while position 6 or later, or RecyclerView.NO_POSITION
            // (-1), falls to -1.
            val rankIconResId: Int = when (holder.bindingAdapterPosition) {
                0 -> R.drawable.favorite_start
                1 -> R.drawable.favorite_silver
                2 -> R.drawable.favorite_bronze
                3 -> R.drawable.favorite_read
                4 -> R.drawable.favorite_purple
                5 -> R.drawable.favorite_gray
                else -> -1
            }
            if (rankIconResId != -1) {
                holder.setImageResource(R.id.imgLabelRank, rankIconResId)
            }
            // Any position without a medal hides imgLabelRank, so a recycled view does not keep an
            // icon from an earlier item.
            holder.setGone(R.id.imgLabelRank, rankIconResId == -1)

            // Clicks that come within 200 ms of each other are debounced before the comic is sent
            // to listener.onComicClick.
            holder.itemView.setDebounceClick(200L) {
                listener.onComicClick(item)
            }
        }
    }
}
