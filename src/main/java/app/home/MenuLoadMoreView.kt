/*
 * Gives the load-more footer of BaseRecyclerViewAdapterHelper its layout and the ids of its
 * loading, failed and ended views, which the library shows according to the load state.
 */
package app.home

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.tormetra.R

class MenuLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return 2131493100
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_end_view
    }
}
