/*
 * Gives each grid position the span width stored on the matching ComicEntity in the section's
 * adapter, so items can differ in width.
 */
package app.comic.home

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tormetra.model.entity.ComicEntity

class ComicSpanSizeLookup(private val section: ComicHomeSection) : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
        return (section.comicAdapter.data[position] as ComicEntity).itemSpanSize
    }
}
