package loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R

/**
 * The lists' footer while pages load: a spinner, nothing once a page is in, "no more" at the end,
 * or the failure text, which the adapter makes a retry button.
 */
class DefaultLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.rv_item_list_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoadingView)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoadCompleteView)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoadEndView)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoadFailView)
}
