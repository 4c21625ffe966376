/*
 * Result of building one section: either a bare entity list keyed by a type id, or a full
 * SectionBean.
 */
package app.fiction.home

import com.tormetra.model.bean.SectionBean
import com.tormetra.model.entity.FictionEntity

sealed class FictionHomeAction() {
    data class List(val typeId: String, val list: ArrayList<FictionEntity>) : FictionHomeAction()

    data class Bean(val bean: SectionBean<FictionEntity>) : FictionHomeAction()
}
