/*
 * Binds the banner row of the home list, which shows a swipeable ViewPager2 of banner images, a
 * tab indicator and an optional continue button, and moves the pager forward on its own. convert
 * sets up the pager and the indicator, and it stores the pager and item count in fields that
 * startLoop reads later, so the loop does nothing useful until a banner has been bound. loopJob is
 * the single shared coroutine, and startLoop will not launch a second one while it runs. A touch
 * listener stops the loop during drags and starts it again on release, and item and continue
 * clicks are passed on to OnBannerClickListener.
 */
package com.tormetra.activity.animate.home

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.AdModel
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.model.entity.AnimeSectionEntity
import extensions.setDebounceClick
import image.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerBinder(
    val onClickBannerListener: HomeBinderAdapter.OnBannerClickListener,
    val continueButtonVisible: Boolean, val adModel: AdModel
) : BaseItemBinder<AnimeSectionEntity.BannerEntity, BaseViewHolder>() {
    /**
     * Pager from the most recent convert; startLoop changes its page through a null-safe call, so
     * before the first bind each step does nothing.
     */
    var viewPager: ViewPager2? = null
    var loopJob: Job? = null
    /**
     * Banner count from the last convert, used as the modulus for wrap-around; at zero the loop
     * always targets page 0.
     */
    var itemCount = 0

    /**
     * DOWN and MOVE ask the parent not to intercept, so the outer vertical list does not take
     * horizontal swipes, and UP and CANCEL hand interception back. Returning false lets the pager
     * still handle every event.
     */
    private class BannerTouchListener(private val binder: BannerBinder) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    // MOVE has cancelled the job, so this launches a fresh loop that waits a full
                    // five seconds before the next automatic page.
                    binder.startLoop()
                }
                MotionEvent.ACTION_DOWN -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // Has no effect when the loop is already active, because startLoop returns
                    // early.
                    binder.startLoop()
                }
                MotionEvent.ACTION_MOVE -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    binder.loopJob?.cancel()
                }
            }
            return false
        }
    }

    private class BannerContinueClick(private val binder: BannerBinder) : (View) -> Unit {
        override fun invoke(v: View) {
            binder.onClickBannerListener.onContinueClick()
        }
    }

    private class BannerItemClick(private val binder: BannerBinder)
        : (AnimeSectionEntity.BannerEntity.BannerItemEntity, Int) -> Unit {
        override fun invoke(bean: AnimeSectionEntity.BannerEntity.BannerItemEntity, position: Int) {
            binder.onClickBannerListener.onBannerItemClick(bean, position)
        }
    }

    class BannerItemAdapter(
        private val items: List<AnimeSectionEntity.BannerEntity.BannerItemEntity>,
        private val adModel: AdModel,
        private val onClickItem: (AnimeSectionEntity.BannerEntity.BannerItemEntity, Int) -> Unit
    ): RecyclerView.Adapter<BannerItemAdapter.BannerItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_animate_banner_item, parent, false).let {
                BannerItemViewHolder(parent, it, adModel)
            }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            holder.bind(items[position].imageUrl)
            // Reports a 1-based position, so the first banner is sent as 1. Both the item and the
            // position are captured when the holder is bound.
            holder.itemView.setDebounceClick(200L) { onClickItem(items[position], position + 1) }
        }

        inner class BannerItemViewHolder(
            val parent: ViewGroup,
            val view: View,
            val adModel: AdModel
        ): BaseViewHolder(view) {
            private val bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)

            fun bind(itemImageUrl: String) {
                // Each image is requested at 360x225 and uses the ad model's image option for that
                // URL.
                parent.context.loadImage(itemImageUrl, adModel.getImageOption(itemImageUrl))
                    .override(360, 225)
                    .into(bannerImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_animate_banner, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: AnimeSectionEntity.BannerEntity) {
        val bannerPager = holder.getView<ViewPager2>(R.id.bannerPager)
        val bannerIndicator = holder.getView<TabLayout>(R.id.bannerIndicator)
        val bannerContinue = holder.getView<TextView>(R.id.bannerContinue)
        viewPager = bannerPager
        itemCount = data.data.size
        val myAdapter = BannerItemAdapter(data.data, adModel, onClickItem = BannerItemClick(this))
        bannerPager.adapter = myAdapter
        // The listener is set on the pager's first child, which is the view that receives the
        // swipe touches, and not on the pager itself.
        bannerPager.getChildAt(0).setOnTouchListener(BannerTouchListener(this))
        (bannerIndicator.getTag(R.id.bannerIndicator) as? TabLayoutMediator)?.detach()
        TabLayoutMediator(bannerIndicator, bannerPager) { _, _ -> }
            .also { bannerIndicator.setTag(R.id.bannerIndicator, it) }.attach()
        if (continueButtonVisible) {
            bannerContinue.text = data.continueButtonText
            bannerContinue.setDebounceClick(200L, BannerContinueClick(this))
        } else {
            // When the button is disabled, the whole continue layout is gone and not just the
            // text.
            holder.setGone(R.id.bannerContinueLayout, continueButtonVisible.not())
        }
    }

    fun startLoop() {
        // Keeps a single running loop; a cancelled or finished job allows a relaunch.
        if (loopJob?.isActive == true) return

        // Moves to the next banner page every five seconds, wrapping around at the end.
        loopJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            while (true) {
                // With 4 banners on page 3, (3 + 1) % 4 = 0, so the pager wraps back to the first
                // page.
                val nextPosition = if (itemCount == 0) 0 else {
                    ((viewPager?.currentItem ?: 0) + 1) % itemCount
                }
                viewPager?.setCurrentItem(nextPosition, true)
                delay(5000L)
            }
        }
    }
}
