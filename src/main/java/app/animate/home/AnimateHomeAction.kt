/*
 * Two shapes of a section update for the view: Bean carries a whole new section, while List
 * carries only a new entity list tagged with a type id.
 */
package app.animate.home

import com.tormetra.model.bean.SectionBean
import com.tormetra.model.entity.AnimateEntity

sealed class AnimateHomeAction {
    data class Bean(val bean: SectionBean<AnimateEntity>) : AnimateHomeAction()
    data class List(val typeId: String, val list: java.util.ArrayList<AnimateEntity>) :
        AnimateHomeAction()
}
