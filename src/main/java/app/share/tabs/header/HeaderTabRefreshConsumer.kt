/*
 * On any emitted value, calls refresh on the presenter of the header tab fragment held by
 * FragmentHolder.
 */
package app.share.tabs.header

import io.reactivex.functions.Consumer

class HeaderTabRefreshConsumer(private val fragment: FragmentHolder) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.headerTabFragment.mPresenter.refresh()
    }
}
