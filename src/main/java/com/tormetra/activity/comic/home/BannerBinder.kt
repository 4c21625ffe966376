/*
 * Binds a home-feed banner section: a paging image carousel with a TabLayout indicator, plus an
 * optional continue button. convert stores the pager and page count in fields that the startLoop
 * coroutine later reads, so auto-scrolling only moves pages after a convert has run. The loop runs
 * on the main dispatcher and stops once the user presses on the pager; startLoop must be called
 * again to resume it. Page taps go from BannerItemAdapter to the banner listener with a one-based
 * index.
 */
package com.tormetra.activity.comic.home

import ads.AdModel
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.entity.ComicSectionEntity.BannerEntity.BannerItemEntity
import extensions.throttleClick
import image.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerBinder(
    private val onClickItem: HomeBinderAdapter.OnClickBannerListener,
    private val onClickContinueBtn: () -> Unit,
    private val showContinue: Boolean,
    private val adModel: AdModel
) : BaseItemBinder<Any, BaseViewHolder>() {
    /**
     * Holds only the most recently bound pager and its page count, which are the ones the loop
     * scrolls.
     */
    private var viewPager: ViewPager2? = null
    private var itemCount = 0
    var loopJob: Job? = null

    override fun convert(holder: BaseViewHolder, data: Any) {
        val bannerModel = data as ComicSectionEntity.BannerEntity
        val vpBanner = holder.getView<ViewPager2>(R.id.vpBanner)
        val tabLayout = holder.getView<TabLayout>(R.id.tabLayout)
        val tvContinue = holder.getView<TextView>(R.id.tvContinue)

        viewPager = vpBanner
        itemCount = bannerModel.data.size
        vpBanner.adapter = BannerItemAdapter(bannerModel.data, adModel) { model, idx ->
            onClickItem.onBannerClick(model, idx)
        }
        // A press on the pager's first child cancels auto-scrolling, and returning false leaves
        // the event to the pager so swiping still works.
        vpBanner.getChildAt(0).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> loopJob?.cancel()
            }
            false
        }
        // The tab configuration callback is empty, so the tabs only mark pages as indicators.
        TabLayoutMediator(
            tabLayout,
            vpBanner
        ) { _, _ -> }.attach()

        if (showContinue) {
            tvContinue.text = bannerModel.continueButtonText
            tvContinue.throttleClick(200L) { onClickContinueBtn.invoke() }
        } else {
            // In this branch showContinue is false, so the argument is always true and the
            // continue row is hidden.
            holder.setGone(R.id.llContinue, showContinue.not())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = BaseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.app_item_banner_bk, parent, false)
    )

    // Auto-scrolls the banner to the next page every LOOP_INTERVAL ms, wrapping around at the end.
    fun startLoop() {
        // Keeps repeated calls from launching a second loop while one is still running.
        if (loopJob?.isActive == true) {
            return
        }
        loopJob = CoroutineScope(Dispatchers.Main).launch {
            delay(LOOP_INTERVAL)
            while (true) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, so the carousel wraps back
                // to the first page. With no pages, the target is 0.
                viewPager?.setCurrentItem(
                    if (itemCount == 0) 0 else ((viewPager?.currentItem ?: 0) + 1) % itemCount,
                    true
                )
                delay(LOOP_INTERVAL)
            }
        }
    }

    companion object {
        private const val LOOP_INTERVAL = 5_000L
    }

    class BannerItemAdapter(
        private val items: List<BannerItemEntity>,
        private val adModel: AdModel,
        private val onClickItem: (BannerItemEntity, Int) -> Unit
    ) : RecyclerView.Adapter<BannerItemAdapter.BannerItemViewHolder>() {
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            holder.bind(items[position].imageUrl)
            holder.itemView.throttleClick(200L) {
                // The listener receives a one-based index, so the first page reports 1. The
                // position is captured when the item is bound.
                onClickItem(items[position], position + 1)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            return BannerItemViewHolder(
                parent,
                LayoutInflater.from(parent.context).inflate(R.layout.app_item_banner, parent, false),
                adModel
            )
        }

        inner class BannerItemViewHolder(
            val parent: ViewGroup,
            val view: View,
            val adModel: AdModel
        ) : BaseViewHolder(view) {
            private val bannerImage: ImageView = itemView.findViewById(R.id.ivSelect)

            fun bind(itemImageUrl: String) {
                // Loads each image at an override size of 360×225, using the image options that
                // adModel returns for that URL.
                parent.context.load(itemImageUrl, adModel.getImageOption(itemImageUrl))
                    .override(360, 225)
                    .into(bannerImage)
            }
        }
    }
}
