/*
 * Builds the home banner item: a pager fed by HomeBannerAdapter, a circle indicator bound to that
 * pager, and a shortcut text. Setup attaches BannerTouchListener and BannerItemClickListener, and
 * both call into presenter, so presenter must be assigned before the banner receives any touch or
 * tap. The accessors look views up on each call and do nothing, or return null, when the inflated
 * view or a child is missing.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import app.comic.home.ComicIntroContract
import com.tormetra.R
import com.tormetra.activity.comic.home.HomeBannerAdapter
import com.tormetra.model.entity.AdEntity
import com.tormetra.view.FormView
import com.viewpagerindicator.CirclePageIndicator

class HomeBannerView(context: Context) : FormView.ItemView(context) {

    lateinit var adapter: HomeBannerAdapter

    lateinit var presenter: ComicIntroContract<AdEntity>

    init {
        adapter = HomeBannerAdapter(this.context)
        view?.findViewById<ViewPager>(R.id.view_pager)?.apply {
            adapter = this@HomeBannerView.adapter
            // Read once at construction, so it reflects the adapter's count at that moment and not
            // later data changes.
            offscreenPageLimit = this@HomeBannerView.adapter.count
            view?.findViewById<CirclePageIndicator>(R.id.indicator)?.setViewPager(this)
            setOnTouchListener(BannerTouchListener(this@HomeBannerView))
        }

        this.adapter.setOnItemClickListener(BannerItemClickListener(this))
    }

    override fun getLayoutId(): Int {
        return 2131493008
    }

    fun getCurrentPage(): Int? {
        return view?.findViewById<ViewPager>(R.id.view_pager)?.currentItem
    }

    fun setBannerRatio() {
        view?.findViewById<ConstraintLayout>(R.id.banner_layout)?.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // The ratio is width to height, so a pager laid out 1000 px wide becomes 625 px tall.
            constraintSet.setDimensionRatio(R.id.view_pager, "1.6:1")
            constraintSet.applyTo(this)
        }
    }

    fun setShortcut(text: String, onClickListener: View.OnClickListener) {
        view?.findViewById<TextView>(R.id.continued_shortcut)?.apply {
            setText(text)
            setOnClickListener(onClickListener)
        }
    }

    fun setCurrentPage(page: Int) {
        view?.findViewById<ViewPager>(R.id.view_pager)?.currentItem = page
    }
}
