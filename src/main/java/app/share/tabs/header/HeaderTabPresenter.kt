/*
 * Builds TabBean lists from ComicType and AnimateType values and from tag lists, with titles from
 * context strings, and keeps tab and tag lists as mutable state. The last TabBean argument is 0
 * for comic tabs, 1 for animate tabs and the caller's position for tag tabs.
 */
package app.share.tabs.header

import android.content.Context
import app.base.AppPreferences
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.TagBean
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ComicType
import java.util.ArrayList

class HeaderTabPresenter(context: Context) : AppPreferences(context) {

    var headerTabs = arrayListOf<TabBean>()

    var genreTags = arrayListOf<TagBean>()
    var themeTags = arrayListOf<TagBean>()
    var typeTags = arrayListOf<TagBean>()
    var statusTags = arrayListOf<TagBean>()
    var roleTags = arrayListOf<TagBean>()
    var extraTags = arrayListOf<TagBean>()

    @JvmField
    var comicTabs = arrayListOf<TabBean>()
    @JvmField
    var animateTabs = arrayListOf<TabBean>()

    fun getComicTabs() = arrayListOf<TabBean>().apply {
        ComicType.values().forEachIndexed { index, type ->
            add(TabBean(context.getString(type.typeName), type.typeValue, index, 0))
        }
    }

    fun getAnimateTabs() = arrayListOf<TabBean>().apply {
        AnimateType.values().forEachIndexed { index, type ->
            add(TabBean(context.getString(type.typeName), type.typeValue, index, 1))
        }
    }

    fun getTagTabs(position: Int, tagBeanList: ArrayList<TagBean>): ArrayList<TabBean> {
        val tabList = ArrayList<TabBean>(tagBeanList.size)
        // tab_all_tag
        val allTagTitle = context.getString(2131689970)
        // The all-tags tab gets id -1 and index 0, and tags also index from 0, so two tags give
        // indices 0, 0, 1.
        tabList.add(TabBean(allTagTitle, -1, 0, position))
        tagBeanList.forEachIndexed { index, tagBean ->
            tabList.add(TabBean(tagBean.tagName, tagBean.tagId, index, position))
        }
        return tabList
    }
}
