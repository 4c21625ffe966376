/*
 * Presenter contract for list screens: initial load, paging, refresh, and inserting or appending
 * items. E is contravariant because items are only passed in.
 */
package app.base

interface ListPresenterContract<in E, V> : ViewLifecycle<V> {
    fun loadData()
    fun loadMore()
    fun refresh()
    fun insertItem(position: Int, data: E)
    fun addItem(data: E)
}
