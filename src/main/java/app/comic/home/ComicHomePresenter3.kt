/*
 * Holds presenter state for the comic home. Its one method wraps a titled list of comic entities
 * in a SectionEntity, either as a light preview or as a full section bean.
 */
package app.comic.home

import android.content.Context
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.ComicSectionBean
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.ComicEntity
import app.base.EntityConverter

class ComicHomePresenter3(context: Context) : EntityConverter(context) {
    var sectionType = 0
    var comicBean = ComicBean()
    var comicSections = ArrayList<ComicSectionBean>(0)
    var sectionContents = ArrayList<SectionContentBean>(0)

    fun createSection(type: Int, title: String, icon: Int, list: ArrayList<ComicEntity>, position: Int, onlyPreview: Boolean): SectionEntity {
        // The type, icon and position arguments are only used in the full branch; a preview keeps
        // just the title and list.
        val section = if (onlyPreview) {
            SectionEntity.Preview(title, list)
        } else {
            val sectionBean = SectionBean<ComicEntity>(type)
            sectionBean.title = title
            sectionBean.icon = icon
            sectionBean.isShowTitleRefresh = false
            sectionBean.list = list
            // The position argument is stored as listSize; for example, createSection(type, title,
            // icon, list, 3, false) yields a bean whose listSize is 3.
            sectionBean.listSize = position
            SectionEntity.Full(sectionBean)
        }
        return section
    }
}
