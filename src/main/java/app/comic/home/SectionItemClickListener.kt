/*
 * Sends taps on a section's items to that section's listener, keyed by homeSectionBean.position;
 * nothing happens when no listener is set. Every item in the adapter must be a ComicEntity.
 */
package app.comic.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tormetra.model.entity.ComicEntity

class SectionItemClickListener(private val section: ComicHomeSection) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // An item of type 20 with comic id -1 triggers the section action instead of opening a comic.
        if ((adapter.data[position] as ComicEntity).itemType == 20) {
            val entity = adapter.data[position] as ComicEntity
            if (entity.bean.comicId == -1) {
                section.onClickSectionListener?.onHeaderAction(section.homeSectionBean.position)
                return
            }
        }
        // All other taps report the item itself, including type 20 items whose comic id is not -1.
        section.onClickSectionListener?.onItemClick(section.homeSectionBean.position, adapter.data[position] as ComicEntity)
    }
}
