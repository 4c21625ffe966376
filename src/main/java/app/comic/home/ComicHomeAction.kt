/*
 * The two results of building a home section: a whole SectionBean for a new section, or a type id
 * with its comics for a refresh.
 */
package app.comic.home

import com.tormetra.model.bean.SectionBean
import com.tormetra.model.entity.ComicEntity
import java.util.ArrayList

sealed class ComicHomeAction {
    data class Bean(val bean: SectionBean<ComicEntity>) : ComicHomeAction()
    data class List(val typeId: String, val list: ArrayList<ComicEntity>) : ComicHomeAction()
}
