/*
 * Renders one home section as a form item: a divider, either a normal or a rank header, optional
 * refresh and more buttons, and a grid list backed by an AnimateAdapter. The SectionContentBean
 * given at construction sets each part's visibility and the grid's column count. Refresh and more
 * clicks go to ItemClickListener2 with tags 0 and 1, item clicks to HomeItemClickListener, and
 * each gets this section. Callers fill homeSectionBean and then call updateRvListData to push its
 * list into the adapter.
 */
package app.animate.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import com.tormetra.activity.animate.AnimateAdapter
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.entity.BaseEntity
import com.tormetra.view.FormView

class AnimateHomeSection(context: Context, private val sectionContentBean: SectionContentBean) : FormView.ItemView(context) {
    override fun getLayoutId() = R.layout.block_home_animate
    /**
     * init reads icon and title from this placeholder during construction, so later assignments do
     * not reach block_icon or block_title through this code.
     */
    var homeSectionBean: SectionBean<AnimateEntity> = SectionBean(0)
    private val animateAdapter: AnimateAdapter = AnimateAdapter()

    init {
        itemView?.findViewById<View>(R.id.block_top_space)?.let {
            it.visibility =
                if (sectionContentBean.showSectionDivider) View.VISIBLE else View.GONE
            // sectionDividerColor goes through getColor, so it must be a color resource id, not a
            // packed color value.
            it.setBackgroundColor(this.context.resources.getColor(sectionContentBean.sectionDividerColor))
        }
        itemView?.findViewById<View>(R.id.block_rank_header)?.let {
            it.visibility =
                if (sectionContentBean.isRankSection) View.VISIBLE else View.GONE
        }
        itemView?.findViewById<View>(R.id.block_header)?.let {
            it.visibility =
                if (!sectionContentBean.isRankSection) View.VISIBLE else View.GONE
            it.findViewById<TextView>(R.id.block_refresh)?.let {
                it.visibility =
                    if (sectionContentBean.showRefreshButton) View.VISIBLE else View.GONE
            }
        }
        itemView?.findViewById<ImageView>(R.id.block_icon)?.let { it.setImageResource(homeSectionBean.icon) }
        itemView?.findViewById<TextView>(R.id.block_title)?.let { it.text = homeSectionBean.title }
        itemView?.findViewById<TextView>(R.id.block_refresh)?.setOnClickListener(ItemClickListener2(0, this))
        itemView?.findViewById<View>(R.id.btn_load_more)?.let {
            it.visibility =
                if (sectionContentBean.showMoreButton) View.VISIBLE else View.GONE
        }
        itemView?.findViewById<View>(R.id.btn_load_more)?.setOnClickListener(ItemClickListener2(1, this))
        animateAdapter.setOnItemClickListener(HomeItemClickListener(this))
        itemView?.findViewById<RecyclerView>(R.id.rv_block)?.let {
            it.adapter = animateAdapter
            // rowSpanSize is the total span count, and AnimateHomeSpanLookup decides how many
            // spans each item takes.
            it.layoutManager = GridLayoutManager(this.context, sectionContentBean.rowSpanSize)
                .apply { spanSizeLookup = AnimateHomeSpanLookup(this@AnimateHomeSection) }
            it.isNestedScrollingEnabled = false
        }
    }

    fun updateRvListData() {
        // listSize must lie between 0 and list.size, or subList throws. With 8 items and listSize
        // 6, the first 6 are shown. subList is a view backed by list, not a copy.
        animateAdapter.setNewData(homeSectionBean.list.subList(0, homeSectionBean.listSize))
        animateAdapter.notifyDataSetChanged()
    }

    var onClickSectionListener: OnClickSectionListener? = null

    interface OnClickSectionListener {
        fun onSectionTitleClick(position: Int)
        fun onMoreClick(position: Int)
        fun onItemClick(position: Int, baseEntity: BaseEntity)
    }
}
