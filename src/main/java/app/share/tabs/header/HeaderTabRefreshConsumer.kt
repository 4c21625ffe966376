package app.share.tabs.header

import n0.b.p.c_2

class HeaderTabRefreshConsumer(private val fragment: FragmentHolder) : c_2<Any> {
    /**
     * Any value, null included, triggers a refresh; the value itself is ignored.
     */
    override fun accept(t: Any?) {
        fragment.headerTabFragment.mPresenter.refresh()
    }
}
