/*
 * On each emission, builds tagTabList for arg.type from roleTags and hands it to both the pager
 * adapter and the tab layout.
 */
package app.main.headertab

import io.reactivex.functions.Consumer

class UserPagerSetupConsumer<T>(private val outer: ListTabHostRef) : Consumer<T> {
    override fun accept(t: T) {
        with(outer.ref()) {
            tagTabList = categoryModel.getTagTabs(arg.type, categoryModel.roleTags)
            tabView.initPagerAdapter(arg.type, tagTabList)
            tabView.initListTabLayout(tagTabList)
        }
    }
}
