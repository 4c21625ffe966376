/*
 * A home-page block that sets up the views of the comic_home_section layout once, in its
 * constructor, from a SectionContentBean. The bean controls the divider, whether the rank header
 * or the normal header shows, the refresh and more buttons, and a RecyclerView fed by
 * comicAdapter. Horizontal sections get a one-row linear list with spacing at the ends, and the
 * others get a grid. Item taps pass through SectionItemClickListener to onClickSectionListener,
 * which receives homeSectionBean.position as its type.
 */
package app.comic.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.entity.ComicEntity
import com.tormetra.view.FormView
import unnamed.JumpClickListener

open class ComicHomeSection(context: Context, private val sectionContentBean: SectionContentBean) : FormView.ItemView(context) {

    /**
     * The int passed to each callback is the section's homeSectionBean.position.
     */
    interface OnClickSectionListener {
        fun onRefresh(type: Int)
        fun onHeaderAction(type: Int)
        fun onItemClick(type: Int, entity: BaseEntity)
    }

    /**
     * Nullable: when no listener is set, taps are dropped.
     */
    var onClickSectionListener: OnClickSectionListener? = null
    /**
     * Starts as a bean of type 0; callbacks read its position, and the constructor reads its icon
     * and title.
     */
    var homeSectionBean = SectionBean<ComicEntity>(0)
    /**
     * One adapter per section; SectionItemClickListener and ComicSpanSizeLookup both read its data
     * list.
     */
    val comicAdapter = ComicAdapter()

    override fun getLayoutId(): Int {
        return R.layout.comic_home_section
    }

    /**
     * Property initializers run in declaration order, so homeSectionBean and comicAdapter already
     * exist here; each lookup is null-safe, so a missing view is skipped.
     */
    init {
        this.view?.findViewById<View>(R.id.block_top_space)?.let {
            it.visibility = if (sectionContentBean.showSectionDivider) View.VISIBLE else View.GONE
            it.setBackgroundColor(context.resources.getColor(sectionContentBean.sectionDividerColor))
        }
        this.view?.findViewById<View>(R.id.block_rank_header)?.let {
            it.visibility = if (sectionContentBean.isRankSection) View.VISIBLE else View.GONE
        }
        // Exactly one of the two headers is visible, because this one uses the inverse of
        // isRankSection.
        this.view?.findViewById<View>(R.id.block_header)?.let {
            it.visibility = if (sectionContentBean.isRankSection) View.GONE else View.VISIBLE
            it.findViewById<TextView>(R.id.block_refresh)?.let { v ->
                v.visibility = if (sectionContentBean.showRefreshButton) View.VISIBLE else View.GONE
            }
            it.findViewById<TextView>(R.id.block_more)?.let { v ->
                v.visibility = if (sectionContentBean.showHeadMoreButton) View.VISIBLE else View.GONE
            }
        }
        this.view?.findViewById<View>(R.id.btn_load_more)?.let {
            it.visibility = if (sectionContentBean.showMoreButton) View.VISIBLE else View.GONE
        }
        this.view?.findViewById<ImageView>(R.id.block_icon)?.let {
            it.setImageResource(homeSectionBean.icon)
        }
        this.view?.findViewById<TextView>(R.id.block_title)?.let {
            it.text = homeSectionBean.title
        }
        // Each click target gets its own index (0 refresh, 1 header more, 2 load more) together
        // with this section.
        this.view?.findViewById<TextView>(R.id.block_refresh)?.let {
            it.setOnClickListener(JumpClickListener(0, this))
        }
        this.view?.findViewById<TextView>(R.id.block_more)?.let {
            it.setOnClickListener(JumpClickListener(1, this))
        }
        this.view?.findViewById<View>(R.id.btn_load_more)?.let {
            it.setOnClickListener(JumpClickListener(2, this))
        }
        comicAdapter.setOnItemClickListener(SectionItemClickListener(this))
        this.view?.findViewById<RecyclerView>(R.id.rv_block)?.let {
            val layoutManager: RecyclerView.LayoutManager
            if (sectionContentBean.isHorizontalScroll) {
                // This padding is 15 raw pixels, unlike the density-scaled item spacing below.
                this.view!!.findViewById<ConstraintLayout>(R.id.block_body)?.setPadding(0, 15, 0, 15)
                it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val position = parent.getChildAdapterPosition(view)
                        // Converts 15dp to pixels; for example, a density of 2.0 gives 30 px. Only
                        // the first item's left edge and the last item's right edge get this
                        // space.
                        val space = (15 * parent.resources.displayMetrics.density).toInt()

                        if (position == 0) {
                            outRect.left = space
                        }
                        // With a single item, both checks pass, so that item gets space on both
                        // sides.
                        if (position == state.itemCount - 1) {
                            outRect.right = space
                        }
                    }
                })
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                // spanSize sets the number of grid columns.
                val gridLayoutManager = GridLayoutManager(context, sectionContentBean.spanSize)
                layoutManager = gridLayoutManager
            }
            it.layoutManager = layoutManager
            it.isNestedScrollingEnabled = false
            it.adapter = comicAdapter
        }
    }
}
