/*
 * List screen operations on top of the base view: setting or appending data, ending a page load,
 * refresh indicators, and the empty, error and loading states.
 */
package app.base

interface ListViewContract<in E> : BaseContractView {
    fun setListData(data: List<E>)
    fun addArrayListData(data: Collection<E>)
    fun showEmptyView()
    fun loadMoreComplete()
    fun loadMoreEnd(isEmpty: Boolean)
    fun hideRefreshLoading()
    fun setEmptyMsg(msg: String?)
    fun setErrorMsg(msg: String?)
    fun showErrorView()
    fun showLoadingView()
    fun showRefreshLoading()
}
