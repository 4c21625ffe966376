/*
 * Presenter contract bound to CategoryListView that sets up tag lists, loads data and tabs, and
 * selects pages.
 */
package app.main.headertab

import app.base.ViewLifecycle
import com.tormetra.model.bean.TagBean
import java.util.ArrayList

interface CategoryListContract : ViewLifecycle<CategoryListView> {
    fun initTagLists(genreTags: ArrayList<TagBean>, themeTags: ArrayList<TagBean>)
    fun loadData()
    fun loadTabs()
    fun selectPage(position: Int)
}
