/*
 * Holds the fiction home's model: the parsed sections, their layout entries, the type list and a
 * current fiction. It also builds the action that updates one section.
 */
package app.fiction.home

import android.content.Context
import app.base.EntityConverter
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.FictionSectionBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.FictionEntity

class FictionHomeState(context: Context) : EntityConverter(context) {

    private var fiction = FictionBean()

    /**
     * Parsed sections; contentList is built with one entry per index of this list, so the
     * positions match.
     */
    var fictionSectionBeanList: ArrayList<FictionSectionBean> = ArrayList(0)

    var contentList: ArrayList<SectionContentBean> = ArrayList(0)

    var sectionCount = 0

    var typeList: ArrayList<FictionTypeBean> = ArrayList(0)

    fun setFiction(fiction: FictionBean) {
        this.fiction = fiction
    }

    /**
     * With flag true, the result is a List action whose type id is name, and icon and listSize are
     * unused.
     */
    fun createSection(sectionCount: Int, name: String, icon: Int, list: ArrayList<FictionEntity>, listSize: Int, flag: Boolean): FictionHomeAction {
        return if (flag) {
            FictionHomeAction.List(name, list)
        } else {
            // This sectionCount is the caller's value and shadows the field;
            // SectionContentConsumer passes the section's position.
            val sectionBean = SectionBean<FictionEntity>(sectionCount)
            sectionBean.title = name
            sectionBean.icon = icon
            sectionBean.isShowTitleRefresh = false
            sectionBean.list = list
            sectionBean.listSize = listSize
            FictionHomeAction.Bean(sectionBean)
        }
    }
}
