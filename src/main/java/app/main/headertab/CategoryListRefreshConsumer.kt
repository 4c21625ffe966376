package app.main.headertab

import n0.b.p.c_2

class CategoryListRefreshConsumer(private val fragment: HeaderListTabFragmentRef) : c_2<Any> {
    /**
     * Any value, null included, reloads data; the value itself is ignored.
     */
    override fun accept(t: Any?) {
        fragment.headerDoubleListTabFragment.mPresenter.loadData()
    }
}
