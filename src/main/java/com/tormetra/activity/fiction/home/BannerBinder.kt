/*
 * Renders the home banner row as a ViewPager2 of banner images, with a TabLayout indicator and a
 * continue button, and forwards clicks to OnBannerClickListener. convert stores the last bound
 * pager and its page count in fields. startLoop's coroutine reads those fields every 5 seconds to
 * move to the next page, wrapping back to the first. Touching the pager cancels loopJob and
 * lifting the finger restarts it, so auto-scrolling never fights a manual swipe. BannerItemAdapter
 * loads each item's image and reports clicks with a one-based position.
 */
package com.tormetra.activity.fiction.home

import ads.AdModel
import android.annotation.SuppressLint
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
import com.tormetra.model.entity.FictionSectionEntity.BannerEntity
import extensions.setOnDebouncedClick
import image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerBinder(
    private val onClickBannerListener: HomeBinderAdapter.OnBannerClickListener,
    private val adModel: AdModel
) : BaseItemBinder<BannerEntity, BaseViewHolder>() {

    /**
     * Only the most recently bound pager is tracked; binding another holder overwrites it, and the
     * loop then scrolls that one.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Read by the loop's modulo step; stays 0 until the first bind.
     */
    private var pageCount = 0
    /**
     * Public so HomeBinderAdapter can cancel the loop directly.
     */
    var loopJob: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, data: BannerEntity) {
        val viewPager = holder.getView<ViewPager2>(R.id.c_vp)
        val indicator = holder.getView<TabLayout>(R.id.c_indicator)
        val continueView = holder.getView<TextView>(R.id.bt_continue_reading)

        this.viewPager = viewPager
        this.pageCount = data.data.size

        viewPager.adapter = BannerItemAdapter(data.data, adModel) { bannerItem, position ->
            onClickBannerListener.onBannerItemClick(bannerItem, position)
        }
        // Pause auto-scrolling while the pager is being touched.
        viewPager.getChildAt(0).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> loopJob?.cancel()
                // Restarting here is cheap because startLoop returns early while a loop is still
                // active.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
            }
            // Returning false leaves the event unconsumed, so the pager still performs the swipe
            // itself.
            false
        }
        // The empty configure callback leaves each tab blank, one per page.
        TabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()
        continueView.text = data.continueButtonText
        continueView.setOnDebouncedClick(200) {
            onClickBannerListener.onAdClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_list_banner, parent, false)
        return BaseViewHolder(view)
    }

    // Advances the banner every 5 seconds on the main thread until the job is cancelled.
    fun startLoop() {
        // Guards against a second concurrent loop when ACTION_UP and setBannerLoop(true) both call
        // in.
        loopJob?.takeIf { it.isActive }?.let { return }
        // Runs on Main because the loop body changes the pager's current item.
        loopJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                delay(5000)
                // With pageCount 3 and currentItem 2, (2 + 1) rem 3 gives 0, wrapping to the first
                // page; pageCount 0 yields 0 instead of a remainder by zero.
                val pos = if (pageCount != 0) (viewPager?.currentItem ?: 0).plus(1).rem(pageCount) else 0
                viewPager?.setCurrentItem(pos, true)
            }
        }
    }

    class BannerItemAdapter(
        private val items: List<BannerEntity.BannerItemEntity>,
        private val adModel: AdModel,
        private val onClickItem: (BannerEntity.BannerItemEntity, Int) -> Unit
    ) : RecyclerView.Adapter<BannerItemAdapter.BannerItemViewHolder>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            holder.bind(items[position].imageUrl)
            holder.itemView.setOnDebouncedClick(200) {
                // Reports a one-based position, so the first banner is sent as 1.
                onClickItem(items[position], position.plus(1))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vh_home_banner, parent, false)
            return BannerItemViewHolder(parent, view, adModel)
        }

        inner class BannerItemViewHolder(
            val parent: ViewGroup,
            val view: View,
            val adModel: AdModel
        ) : BaseViewHolder(view) {

            private val bannerImage = itemView.findViewById<ImageView>(R.id.c_im_banner)

            fun bind(itemImageUrl: String) {
                val imageRequest = ImageLoader.load(parent.context, itemImageUrl, adModel.getImageOption(itemImageUrl))
                // The request is sized to 360 by 225 before it is loaded into the banner view.
                imageRequest.override(360, 225).into(bannerImage)
            }
        }

    }
}
