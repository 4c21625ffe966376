/*
 * Binds a ranking section of a home list: a header with divider, icon, title and an optional more
 * button, then a TabLayout linked to a ViewPager2 whose pages are RecyclerViews of FictionBean
 * rows, one page per rank key. Tabs and pages both come from the keys of item.data whose lists are
 * non-empty. The TabLayoutMediator is kept as a tag on the TabLayout, so each rebind detaches the
 * old one before attaching a new one. Clicks go to the listener: the more button reports the
 * section type and the selected tab's rank position, and a row reports its FictionBean.
 */
package com.tormetra.activity.fiction.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.comic.home.ItemDecoration
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionSectionEntity
import com.tormetra.model.type.FictionSectionType
import com.tormetra.model.type.RankType
import com.chad.library.adapter.base.binder.BaseItemBinder
import extensions.hide
import extensions.setOnClick
import extensions.setOnClickDelay
import extensions.show
import extensions.dpToPx

class SectionRankBinder(private val listener: HomeBinderAdapter.OnSectionClickListener) : BaseItemBinder<Any, BaseViewHolder>() {

    lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        // The inflater is created from the parent's context the first time a holder is made and
        // kept after that.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_section_rank, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(
        holder: BaseViewHolder, data: Any
    ) {
        holder.run {
            val item = data as FictionSectionEntity.SectionRankEntity

            setGone(R.id.dividerView1, !item.isShowDivider)
            setImageResource(R.id.titleIconView, item.icon)
            setText(R.id.titleTextView, item.title)

            // Only keys with a non-empty list become tabs, so if data has two keys and one maps to
            // an empty list, there is a single tab.
            val rankTypeList = item.data.filterValues { it.isNotEmpty() }.keys.map { RankType.valueOf(it) }
            val tabLayout = getView<TabLayout>(R.id.tabLayout)
            (tabLayout.getChildAt(0) as LinearLayout).run {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = ContextCompat.getDrawable(tabLayout.context, R.drawable.bg_tab_divider)
                dividerPadding = dpToPx(7, tabLayout.context)
            }

            setVisible(R.id.moreBtn, item.isShowMoreButton)
            // The selected tab is read when the click happens, so the reported rank follows
            // whatever page the user is on at that moment.
            getView<View>(R.id.moreBtn).setOnClick {
                listener.onSectionMoreClick(item.sectionType, RankType.getPosition(rankTypeList[tabLayout.selectedTabPosition]))
            }

            val viewPager = getView<ViewPager2>(R.id.viewPager)
            (tabLayout.getTag(R.id.tabLayout) as? TabLayoutMediator)?.detach()
            viewPager.adapter = RankPagerAdapter(item.sectionType, item.data)
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = rankTypeList[position].name
            }.also { tabLayout.setTag(R.id.tabLayout, it) }.attach() // Link the TabLayout and the ViewPager2 together
        }
    }

    inner class RankPagerAdapter(
        val sectionType: FictionSectionType,
        val data: Map<String, List<FictionBean>>
    ) : RecyclerView.Adapter<RankPagerAdapter.RankDataViewHolder>() {

        // One page per rank type that has a non-empty list
        override fun getItemCount(): Int {
            var count = 0
            // This counts the RankType values whose name maps to a non-empty list in data.
            RankType.values.mapNotNull { data[it.name] }.map {
                if (it.isNotEmpty()) count++
            }
            return count
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankDataViewHolder {
            // Each page is a bare RecyclerView, and ViewPager2 needs its pages to fill the pager,
            // hence MATCH_PARENT in both directions.
            return RankDataViewHolder(RecyclerView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                )
            })
        }

        override fun onBindViewHolder(holder: RankDataViewHolder, position: Int) {
            // The page position indexes the keys with non-empty lists in their iteration order, and
            // a missing list leaves the page unbound.
            data[data.filterValues { it.isNotEmpty() }.keys.toList()[position]]?.let {
                holder.bind(it)
            }
        }

        inner class RankDataViewHolder(
            private val recyclerView: RecyclerView
        ) : RecyclerView.ViewHolder(recyclerView) {

            /**
             * Each page holder owns one ContentAdapter and reuses it on every bind.
             */
            private val contentAdapter = ContentAdapter(sectionType)

            fun bind(data: List<FictionBean>) {
                recyclerView.run {
                    layoutManager = FictionSectionType.getLayoutManager(context, sectionType)
                    // The check stops a rebound page from stacking a second decoration.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            ItemDecoration(
                                0F, 5F, 15F, 10F
                            )
                        )
                    }
                    adapter = contentAdapter
                }
                // setList replaces all rows with the new rank list.
                contentAdapter.setList(data)
            }
        }
    }

    inner class ContentAdapter(sectionType: FictionSectionType) :
        BaseQuickAdapter<FictionBean, BaseViewHolder>(sectionType.contentLayout) {

        override fun convert(holder: BaseViewHolder, item: FictionBean) {
            holder.run {
                setText(R.id.fictionAuthor, item.name)
                setText(R.id.fictionName, item.desc)
                setText(R.id.fictionViews, context.getString(R.string.template_views, item.views))
                setVisible(R.id.fictionIsLocal, item.isRecord)
                setImageResource(
                    R.id.fictionRankingIcon,
                    when (bindingAdapterPosition) {
                        0 -> R.drawable.ic_badge_rank_1
                        1 -> R.drawable.ic_badge_rank_2
                        2 -> R.drawable.ic_badge_rank_3
                        else -> -1
                    }
                )
                itemView.setOnClickDelay(200L) {
                    listener.onFictionClick(item)
                }
            }
        }

        /**
         * When isNewUpdate is set, the view gets the new tag icon and is shown; otherwise it is
         * hidden.
         */
        private fun bindTagData(view: ImageView, item: FictionBean) {
            if (item.isNewUpdate) {
                view.setImageResource(R.drawable.ic_tag_new)
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
