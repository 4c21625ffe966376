/*
 * Binds a home-page ranking section: a header row, a tab strip with one tab per rank type that has
 * items, and a ViewPager2 whose pages each hold a RecyclerView of anime cards. convert builds
 * rankTypes from the section map's keys and hands the same map to a new RankPagerAdapter. It then
 * attaches a TabLayoutMediator that titles tabs from rankTypes, and the more button reads the
 * selected tab back through that same list. Each page's RankDataViewHolder feeds its list into a
 * ContentAdapter, which loads covers from hostBean.url plus the item path and reports taps to the
 * shared listener.
 */
package com.tormetra.activity.animate.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimeSectionType
import com.tormetra.model.type.ContentType
import com.tormetra.model.type.RankType
import extensions.dpToPx
import extensions.hide
import extensions.setOnClick
import extensions.setOnClickDebounced
import extensions.show
import image.ImageLoader
import transformation.FixedSizeTransformation
import extensions.dp
import extensions.formatCount

/**
 * hostBean supplies the image base URL and encryption flag for every cover; listener receives
 * more-button taps from the header and item taps from the nested adapters.
 */
class SectionRankBinder(
    private val hostBean: HostBean,
    private val listener: HomeBinderAdapter.OnSectionClickListener
) :
    BaseItemBinder<AnimeSectionEntity.SectionRankEntity, BaseViewHolder>() {

    /**
     * Filled lazily on the first onCreateViewHolder from the parent's context.
     */
    private lateinit var inflater: LayoutInflater

    override fun convert(holder: BaseViewHolder, data: AnimeSectionEntity.SectionRankEntity) {

        holder.setGone(R.id.view_divider, !data.isShowDivider)

        holder.setImageResource(R.id.image_icon, data.icon)
        holder.setText(R.id.text_section_title, data.title)

        //Tab
        val rankTypes = data.data.keys.map { RankType.valueOf(it) }
            .filter { data.data[it.name]?.isNotEmpty() == true }
        // rankTypes keeps only keys whose lists are non-empty, so a key with an empty list gets no
        // tab.
        val tabLayout = holder.getView<TabLayout>(R.id.tab_layout)
        // The TabLayout's first child is its strip of tab views; a middle divider draws a
        // separator only between adjacent tabs, not before the first or after the last.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        tabStrip.dividerDrawable = ContextCompat.getDrawable(tabLayout.context, R.drawable.device_divider_tab)
        // The 7 dp padding insets the vertical divider from the strip's top and bottom edges.
        tabStrip.dividerPadding = dpToPx(7, tabLayout.context)

        holder.setVisible(R.id.button_more, data.isShowMoreButton)
        holder.getView<View>(R.id.button_more)
            .setOnClick {
                // The selected position indexes rankTypes; with no tab selected it is -1,
                // getOrNull returns null, and the click does nothing.
                val rankType = rankTypes.getOrNull(tabLayout.selectedTabPosition) ?: return@setOnClick
                // The listener gets the rank type's own position rather than the tab index,
                // because tabs skip empty types: if the second type is empty, tab 1 maps to the
                // third type.
                listener.onMoreClick(data.sectionType, RankType.getPosition(rankType))
            }

        val viewPager = holder.getView<ViewPager2>(R.id.view_pager)
        // A fresh adapter on each bind, so a recycled holder never shows the previous section's
        // pages.
        val dataAdapter = RankPagerAdapter(data.sectionType, data.data)
        viewPager.adapter = dataAdapter

        // Tab i, page i and rankTypes[i] all follow the map's key order with empty lists skipped,
        // matching getItemCount, which counts only non-empty RankType entries.
        (viewPager.getTag(R.id.view_pager) as? TabLayoutMediator)?.detach()
        // The mediator from an earlier bind is kept as the pager's tag and detached first, so a
        // recycled holder doesn't end up with two mediators driving the same tabs; the new one is
        // stored before attach.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(rankTypes[position].getTitle(ContentType.ANIMATE))
        }.also { viewPager.setTag(R.id.view_pager, it) }.attach()
    }


    /**
     * One page per non-empty rank list; being inner, it reaches the binder's context and, through
     * ContentAdapter, hostBean and listener.
     */
    inner class RankPagerAdapter(
        val sectionType: AnimeSectionType,
        val data: Map<String, List<AnimateBean>>,
    ) : RecyclerView.Adapter<RankPagerAdapter.RankDataViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankDataViewHolder {
            // Each page is a bare RecyclerView built in code and sized to fill the page, which
            // ViewPager2 requires of its page views.
            val recyclerView = RecyclerView(context)
            recyclerView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return RankDataViewHolder(recyclerView)
        }

        override fun onBindViewHolder(holder: RankDataViewHolder, position: Int) {
            // Page position maps to the map's key order with empty lists skipped, matching
            // getItemCount.
            data[data.keys.filter { data[it]?.isNotEmpty() == true }[position]]?.also {
                holder.bind(it)
            }
        }

        override fun getItemCount(): Int {
            // Counts over RankType.values, so map keys outside that set add no pages.
            return RankType.values.count { data[it.name]?.isNotEmpty() == true }
        }

        inner class RankDataViewHolder(private val recyclerView: RecyclerView) :
            RecyclerView.ViewHolder(recyclerView) {

            /**
             * One ContentAdapter per page holder, reused across binds so a rebind only swaps its
             * list.
             */
            private val contentAdapter =
                ContentAdapter(sectionType)

            fun bind(data: List<AnimateBean>) {
                recyclerView.apply {
                    // The layout manager is replaced on every bind, while the count check adds the
                    // decoration only once so spacing doesn't stack on rebinds.
                    layoutManager = AnimeSectionType.getLayoutManager(context, sectionType)
                    if (itemDecorationCount == 0) {
                        addItemDecoration(GridItemDecoration(10f, 15f, 15f, 15f))
                    }
                    adapter = contentAdapter
                }
                contentAdapter.setList(data)
            }
        }

    }


    /**
     * Row layout comes from the section type's contentLayout; the first row is drawn as a larger
     * lead card, and the first five rows carry rank badges.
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
            // Row 0 gets a 2:1 cover and later rows get 1.65:1; both branches assign, so a
            // recycled view never keeps the other ratio.
            if (holder.layoutPosition == 0) {
                val params = coverView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "2:1"
            } else {
                val params = coverView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "1.65:1"
            }
            ImageLoader
                .with(context)
                .load(hostBean.url + item.coverUrl)
                .placeholder(R.drawable.ic_placeholder)
                .also {
                    // encrypt is nullable; null leaves the loader's default encryption setting
                    // untouched.
                    when (hostBean.encrypt) {
                        true -> it.enableEncryption()
                        false -> it.disableEncryption()
                        else -> {}
                    }
                }
                .let {
                    // The decoded size matches the ratio set above: 320×160 dp is 2:1 for the
                    // first item, and 160×97 dp is about 1.65:1 for the rest.
                    if (holder.bindingAdapterPosition == 0) {
                        it.override(320.dp, 160.dp)
                            .transform(FixedSizeTransformation(320.dp, 160.dp))
                    }
                    else
                        it.override(160.dp, 97.dp)
                            .transform(FixedSizeTransformation(160.dp, 97.dp))
                }
                .into(coverView)

            holder.setText(R.id.text_title, item.name)
            holder.setText(R.id.text_episodes, context.getString(R.string.home_episode, item.seriesNum))
            // Episodes are hidden for items with seriesNum of 1 or less; setVisible, unlike
            // setGone, keeps the view's space.
            holder.setVisible(R.id.text_episodes, item.seriesNum > 1)
            holder.setText(R.id.text_view_count, item.viewCount.formatCount(context))
            holder.setText(R.id.text_length, item.length)

            run {
                val tagImg = holder.getView<ImageView>(R.id.image_tag)
                bindTagData(tagImg, item)
            }

            // Positions 0 to 4 map to badges one through five in order.
            holder.setImageResource(R.id.image_badge, when (holder.bindingAdapterPosition) {
                0 -> R.drawable.badge_one
                1 -> R.drawable.badge_two
                2 -> R.drawable.badge_three
                3 -> R.drawable.badge_four
                4 -> R.drawable.badge_five
                else -> -1
            })

            // Debounced at 200 ms so a quick double tap opens the item once.
            holder.itemView.setOnClickDebounced(200L) {
                listener.onAnimeClick(item)
            }

        }
    }

    /**
     * Inflates the whole section layout; convert fills its views later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        if (!this::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_rank, parent, false)
        return BaseViewHolder(view)
    }

}
