/*
 * A list section item for the home form: the divider, header, refresh and more buttons are shown
 * or hidden from sectionContentBean, and the fictions appear in a grid. Clicks go to
 * onClickSectionListener with the section position taken from homeSectionBean. Callers fill
 * homeSectionBean and then call updateRvListData to show its items.
 */
package app.fiction.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import com.tormetra.activity.fiction.FictionAdapter
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.entity.FictionEntity
import com.tormetra.view.FormView

open class FictionHomeSection(
    context: Context,
    val sectionContentBean: SectionContentBean
) :
    FormView.ItemView(context) {
  private val fictionAdapter = FictionAdapter()
  var homeSectionBean = SectionBean<FictionEntity>(0)
  var onClickSectionListener: OnClickSectionListener? = null
  
  // Layout resource of the section item
  override fun getLayoutId(): Int = 2131493110
  
  interface OnClickSectionListener {
    fun onRankClick(position: Int)
    fun onEntityClick(position: Int, entity: BaseEntity)
    fun onButtonClick(position: Int)
  }
  
  /**
   * Runs after the property initializers above, so fictionAdapter and the default homeSectionBean
   * already exist; the header icon and title come from that bean at construction.
   */
  init {
    rootView?.apply {
      findViewById<View>(R.id.block_top_space)?.apply {
        visibility = if (sectionContentBean.showSectionDivider) View.VISIBLE else View.GONE
        // sectionDividerColor is used as a color resource id, not as a color value.
        setBackgroundColor(context.resources.getColor(sectionContentBean.sectionDividerColor))
      }
      findViewById<View>(R.id.block_rank_header)?.visibility =
          if (sectionContentBean.isRankSection) View.VISIBLE else View.GONE
      findViewById<View>(R.id.block_header)?.apply {
        visibility = if (sectionContentBean.isRankSection.not()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.block_refresh)
            ?.visibility = if (sectionContentBean.showRefreshButton) View.VISIBLE else View.GONE
      }
      findViewById<View>(R.id.btn_load_more)?.visibility =
          if (sectionContentBean.showMoreButton) View.VISIBLE else View.GONE
      findViewById<ImageView>(R.id.block_icon)?.setImageResource(homeSectionBean.icon)
      findViewById<TextView>(R.id.block_title)?.text = homeSectionBean.title
      // The position is read at click time, so it follows the current homeSectionBean; a null
      // listener makes the click a no-op.
      findViewById<TextView>(R.id.block_refresh)?.setOnClickListener {
        onClickSectionListener?.onRankClick(homeSectionBean.position)
      }
      
      findViewById<View>(R.id.btn_load_more)?.setOnClickListener {
        onClickSectionListener?.onButtonClick(homeSectionBean.position)
      }
    }
    // Each item is cast to FictionEntity, so the adapter must hold only fictions.
    fictionAdapter.setOnItemClickListener { adapter, _, position ->
      onClickSectionListener?.apply {
        onEntityClick(
            homeSectionBean.position,
            adapter.data[position] as FictionEntity
        )
      }
    }
    rootView?.findViewById<RecyclerView>(R.id.rv_block)?.apply {
      adapter = fictionAdapter
      layoutManager = GridLayoutManager(context, sectionContentBean.spanSize)
      isNestedScrollingEnabled = false
    }
  }
  
  fun updateRvListData() {
    fictionAdapter.apply {
      // listSize must not exceed the list's size, or subList throws; for example, a list of 10
      // with listSize 6 shows items 0 to 5.
      setNewData(homeSectionBean.list.subList(0, homeSectionBean.listSize))
      notifyDataSetChanged()
    }
  }
}
