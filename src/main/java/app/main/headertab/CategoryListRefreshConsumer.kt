/*
 * On any emitted value, asks the headerDoubleListTabFragment's presenter to reload data.
 */
package app.main.headertab

import io.reactivex.functions.Consumer

class CategoryListRefreshConsumer(private val fragment: HeaderListTabFragmentRef) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.headerDoubleListTabFragment.mPresenter.loadData()
    }
}
