/*
 * Gives each grid position the span count reported by the owner adapter's item at that same
 * position.
 */
package app.fiction.home

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

class FictionSpanSizeLookup(private val owner: FictionHomeSection) : BaseQuickAdapter.SpanSizeLookup {

  override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
    return owner.fictionAdapter.data[position].getItemSpanSize()
  }

}
