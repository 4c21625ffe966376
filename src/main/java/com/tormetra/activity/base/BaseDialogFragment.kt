/*
 * Provides a dialog base that forwards its lifecycle callbacks to a presenter and implements the
 * view contract that presenters call back into. mBasePresenter must be assigned, normally through
 * setBasePresenter in one of the hooks onCreate calls, before onActivityCreated or any later
 * callback reads it. RxJava subscriptions registered with addJob are held in one
 * CompositeDisposable and cleared when the view is destroyed. Toasts, Koin property changes and
 * record clearing go through the host activity, the Koin container and an injected CollectModel.
 */
package com.tormetra.activity.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.tormetra.activity.collect.CollectModel
import com.tormetra.activity.main.MainActivity
import com.tormetra.model.type.DomainType
import app.network.api.AppApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin

/**
 * Base class for Dialog Fragments
 */
abstract class BaseDialogFragment : DialogFragment(), BaseContract.View {

    /**
     * Lateinit: any lifecycle callback that reads it before setBasePresenter assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBasePresenter: BaseContract.Presenter<BaseContract.View>

    /**
     * Resolved from Koin when the fragment is constructed; only clearRecordDatabase uses it.
     */
    private val collectModel: CollectModel = get()

    private val mDisposables = CompositeDisposable()

    /**
     * The lambda runs at once; its Disposable is kept until onDestroyView clears the set.
     */
    fun addJob(job: () -> Disposable) {
        mDisposables.add(job())
    }

    /**
     * Subclasses override this to name the layout that onCreateView inflates.
     */
    @LayoutRes
    open fun getLayoutId(): Int {
        return -1
    }

    /**
     * onCreate calls this first and onBaseCreateInitPresenter second, so injection runs before
     * presenter setup.
     */
    open fun onBaseCreateInitInject() {}

    open fun onBaseCreateInitPresenter() {}

    private fun onBaseCreateView(view: View) {}

    override fun clearRecordDatabase() {
        collectModel.clearAllRecords()
    }

    override fun finishActivity() {
        if (activity != null) {
            if (activity is BaseActivity) {
                // MainActivity is excluded, so only other BaseActivity hosts are finished by this
                // call.
                if (activity !is MainActivity) {
                    (activity as BaseActivity).onFinishActivity()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBasePresenter.onActivityCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBaseCreateInitInject()
        onBaseCreateInitPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(getLayoutId(), container, false)
        onBaseCreateView(view)
        return view
    }

    override fun onDestroy() {
        mBasePresenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mBasePresenter.onDestroyView()
        // Clearing disposes jobs tied to the view but keeps the CompositeDisposable usable, so
        // addJob still works if the view is recreated.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onHideLoading() {
    }

    override fun onPause() {
        mBasePresenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBasePresenter.onResume()
    }

    /**
     * Show a Toast message.
     *
     * @param msg    The message body.
     * @param isLong Duration of showing a Toast message.
     */
    override fun onShowToast(msg: String, isLong: Boolean) {
        // Returns early with no host, a finishing or destroyed host, or empty text, because the
        // Toast needs a live activity context.
        if (activity == null
                || activity!!.isFinishing
                || activity!!.isDestroyed
                || msg.isEmpty()) {

            return
        }

        // Posted to the UI thread so calls made from a background thread still show the Toast on
        // the main thread.
        requireActivity().runOnUiThread {
            if (isLong) Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
            else Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onShowToast(strResId: Int, isLong: Boolean) {
        if (activity == null
                || activity!!.isFinishing
                || activity!!.isDestroyed) return

        // Resolves the text, then reuses the String overload, which adds the empty-message check.
        val msg = activity!!.getString(strResId)
        onShowToast(msg, isLong)
    }

    override fun onShowLoading() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBasePresenter.onViewCreated(view)
    }

    override fun restartApplication() {
        activity
    }

    @Suppress("UNCHECKED_CAST")
    open fun setBasePresenter(presenter: Any) {
        // A non-presenter argument is ignored and leaves mBasePresenter as it was; the cast to the
        // View type parameter is unchecked.
        if (presenter is BaseContract.Presenter<*>)
            mBasePresenter = presenter as BaseContract.Presenter<BaseContract.View>
    }

    override fun setKoinProperty(key: String, value: Any) {
        getKoin().setProperty(key, value)
        // Only the three API host keys trigger a repository refresh; any other key just updates
        // the Koin property.
        if (key == DomainType.API_DATA.value
                || key == DomainType.API_IMG.value
                || key == DomainType.API_STREAM.value) {

            // Hand a fresh AppApi to the presenter's repositories.
            val apiService = get<AppApi>()
            mBasePresenter.updateRepoComponent(apiService)
        }
    }

    override fun setToolbarTitle(title: String) {
    }

    override fun setToolbarTitle(@StringRes titleRes: Int) {
    }

    override fun showDialog(title: String, msg: String, posButtonText: String, posButton: DialogInterface.OnClickListener) {
    }

    override fun showDialog(title: String, msg: String, posButtonText: String, posButton: DialogInterface.OnClickListener, negButtonText: String, negButton: DialogInterface.OnClickListener) {
    }

}
