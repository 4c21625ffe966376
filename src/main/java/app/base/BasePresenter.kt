/*
 * Shared presenter base that keeps the attached view as a BaseContractView, collects Rx
 * subscriptions, and turns throwables into an app restart or a dialog. attachView must run before
 * any method that touches baseView, because that field is lateinit. Subclasses register work
 * through addJob, either as a ready Disposable or as a function that runs at once. onDestroyView
 * cancels everything registered so far.
 */
package app.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.CallSuper
import app.di.AppModel
import app.di.PreferenceDelegate
import app.api.error.ApiException
import app.network.JsonUtils
import com.tormetra.model.type.DomainType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V> constructor(val context: Context, private val baseModel: AppPreferences) : ViewLifecycle<V> {

    /**
     * This is set only in attachView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseView: BaseContractView
    /**
     * It is cleared rather than disposed in onDestroyView, so the container still accepts jobs
     * added after the view is recreated.
     */
    protected val disposables = CompositeDisposable()

    @CallSuper
    override fun attachView(view: V) {
        // This is an unchecked cast, so the view must also implement BaseContractView or it throws
        // ClassCastException.
        baseView = view as BaseContractView
    }

    override fun onActivityCreated() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onViewCreated(view: View) {}

    override fun onDestroyView() {
        disposables.clear()
    }

    override fun onDestroy() {}

    override fun handlerThrowable(throwable: Throwable, showMsg: Boolean) {
        var logout = false
        if (throwable.message != null) {
            throwable.message?.let {
                if (it.contains("")) {
                    logout = true
                }
            }
        }
        // A logout match returns right after the restart and skips all the code-based handling
        // below.
        if (logout) {
            baseView.restartApplication()
            return
        }
        // Only ApiException codes 497, 500 and 496 are handled, and any other code or throwable
        // type ends here with nothing shown.
        if (throwable is ApiException) {
            when (throwable.code) {
                497 -> {
                    baseView.restartApplication()
                }
                500 -> {
                    // Generic API error dialog: title, message, confirm button
                    baseView.showDialog(context.getString(2131689533)!!, context.getString(2131689532)!!, context.getString(2131689783)!!, DismissClickListener)
                }
                // For 496 the record database is cleared first, and the dialog appears only if the
                // message parses to an object that has both a title and a msg field.
                496 -> {
                    throwable.message?.let {
                        baseView.clearRecordDatabase()
                        val error = JsonUtils.toJsonObject(it)
                        if (error.has("title") && error.has("msg")) {
                            baseView.showDialog(error["title"].asString, error["msg"].asString, context.getString(2131689783)!!, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // Clear the stored token before restarting
                                    var token: String by PreferenceDelegate("pref_app_token", "", context, "17memie")
                                    token = ""
                                    baseView.restartApplication()
                                    dialog.dismiss()
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * The job runs right away and its Disposable is tracked, so work added here starts at call
     * time and is cancelled by onDestroyView.
     */
    fun addJob(job: () -> Disposable) {
        disposables.add(job())
    }

    fun addJob(job: Disposable) {
        disposables.add(job)
    }

    /**
     * The view stores the value as a Koin property keyed by the domain type's value.
     */
    open fun updateApiDomain(type: DomainType, value: String) {
        baseView.setKoinProperty(type.value, value)
    }

    /**
     * The connectivity check is delegated to AppModel with this presenter's context.
     */
    open fun hasNet(): Boolean {
        return AppModel.isNetworkAvailable(context)
    }

}
