/*
 * Base presenter for paged lists that tracks a page index and a load state and routes loaded data
 * to a ListViewContract view. refresh resets to page 1 and the initial state, and loadMore
 * advances the page and switches to load-more. setRecyclerData then appends data for load-more or
 * replaces it otherwise. loadTransformer builds the LoadTransformer whose consumers read mRvView
 * and these state constants.
 */
package app.base

import android.content.Context

import androidx.annotation.CallSuper

abstract class RvPresenter<E, V>(context: Context, baseRvModel: EntityConverter) :
    BasePresenter<V>(context, baseRvModel), ListPresenterContract<E, V> {

    /**
     * Set only in attachView when the view implements ListViewContract, so reading it before then
     * throws.
     */
    lateinit var mRvView: ListViewContract<E>

    val STATE_INIT = 9001
    val STATE_LOAD_MORE = 9002
    val STATE_REFRESH = 9003

    /**
     * Stays -1 until refresh sets it to 1; loadMore advances it by one.
     */
    var pageIndex = -1

    var currentState = STATE_INIT

    @CallSuper
    override fun refresh() {
        pageIndex = 1
        currentState = STATE_INIT
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: V) {
        super.attachView(view)
        if (view is ListViewContract<*>) mRvView = view as ListViewContract<E>
        super.attachView(view)
    }

    fun setRecyclerData(list: List<E>) {
        if (currentState == STATE_LOAD_MORE) mRvView.addArrayListData(list)
        else mRvView.setListData(list)

        if (pageIndex >= 1) mRvView.loadMoreComplete()
        else mRvView.loadMoreEnd(true)
    }

    fun <T> loadTransformer(loadType: Int): io.reactivex.ObservableTransformer<T, T> =
        LoadTransformer(this, true, loadType, true)

    @CallSuper
    override fun loadData() {
        if (pageIndex > 1) currentState = STATE_LOAD_MORE
    }

    @CallSuper
    override fun loadMore() {
        pageIndex++
        currentState = STATE_LOAD_MORE
    }

    override fun addItem(data: E) {}

}
