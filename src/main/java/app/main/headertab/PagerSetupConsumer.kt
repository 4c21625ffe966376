/*
 * On each emission, builds tagTabList for arg.type from typeTags and hands it to both the pager
 * adapter and the tab layout.
 */
package app.main.headertab

import io.reactivex.functions.Consumer

class PagerSetupConsumer<T>(private val outer: HeaderListTabFragmentRef) : Consumer<T> {
    override fun accept(t: T) {
        with(outer.ref()) {
            tagTabList = categoryModel.getTagTabs(arg.type, categoryModel.typeTags)
            tabView.initPagerAdapter(arg.type, tagTabList)
            tabView.initListTabLayout(tagTabList)
        }
    }
}
