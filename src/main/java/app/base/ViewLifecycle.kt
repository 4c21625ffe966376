/*
 * Callbacks a presenter receives from its view, with attachView first, along with throwable
 * handling and repository component updates.
 */
package app.base

import android.view.View

interface ViewLifecycle<V> {
    fun attachView(view: V)
    fun onViewCreated(view: View)
    fun onActivityCreated()
    fun onResume()
    fun onPause()
    fun onDestroyView()
    fun onDestroy()
    fun handlerThrowable(throwable: Throwable, showMsg: Boolean)
    fun updateRepoComponent(component: Any)
}
