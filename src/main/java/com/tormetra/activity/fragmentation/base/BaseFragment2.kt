/*
 * Base fragment that passes the support-fragment lifecycle on to a presenter and implements the
 * shared view contract: a loading overlay, toasts, dialogs, finishing the host, restarting the app
 * and swapping network components when a Koin property changes. onCreate runs the inject hook and
 * then the presenter hook, and onCreateView inflates the subclass layout. Each later lifecycle
 * callback forwards to the presenter stored by setBasePresenter, so that presenter must be set
 * before onViewCreated. Subscriptions registered through addJob share one CompositeDisposable,
 * which is cleared when the view is destroyed, so they last only as long as the view.
 */
package com.tormetra.activity.fragmentation.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import image.ImageLoader
import com.tormetra.R
import com.tormetra.activity.base.BaseActivity
import com.tormetra.activity.base.BaseContract
import com.tormetra.activity.collect.CollectModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.model.type.DomainType
import app.network.api.AppApi
import app.network.api.StreamService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

abstract class BaseFragment2 : SupportFragment(), BaseContract.View {

    /**
     * Set only through setBasePresenter. It is lateinit, so any lifecycle forward that runs before
     * a presenter is set throws UninitializedPropertyAccessException.
     */
    private lateinit var mBasePresenter : BaseContract.Presenter<BaseContract.View>

    /**
     * Both models are resolved from Koin with empty parameters while the fragment instance is
     * being constructed.
     */
    private val comicRecordViewModel : RecordViewModel = get { parametersOf() }
    private val collectModel : CollectModel = get { parametersOf() }

    /**
     * onCreateView inflates this layout, so subclasses override it; the default -1 is not a layout
     * id.
     */
    @LayoutRes
    open fun getLayoutId() : Int = -1

    open fun onBaseCreateInitPresenter() {}

    open fun onBaseCreateInitInject() {}

    open fun onBaseCreateView(view : View) {}

    /**
     * Resolves the string resource through the host activity and delegates to the String overload.
     * Nothing happens when the fragment is detached or the activity is finishing or destroyed.
     */
    open fun onShowToast(strResId : Int, isLong : Boolean) {
        activity?.takeIf {
            it.isFinishing.not() && it.isDestroyed.not()
        }?.let { onShowToast(it.getString(strResId), isLong) } ?: return
    }
    open fun setToolbarTitle(titleRes : Int) {}

    /**
     * onDestroyView clears this container rather than disposing it, so it can still accept jobs
     * added after the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Use this method to make subscriptions
     *
     * @param job to be started
     */
    fun addJob(job : () -> Disposable) {
        // The job runs at once on the caller's thread, and its Disposable is tracked until the
        // next onDestroyView.
        disposables.add(job())
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // The inject hook runs before the presenter hook, so presenter setup can use what was
        // injected.
        onBaseCreateInitInject()
        onBaseCreateInitPresenter()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        val view : View = inflater.inflate(getLayoutId(), container, false)
        onBaseCreateView(view)
        return view
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBasePresenter.onViewCreated(view)
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBasePresenter.onActivityCreated()
    }

    override fun onResume() {
        super.onResume()
        mBasePresenter.onResume()
    }

    override fun onPause() {
        // Teardown callbacks notify the presenter before calling super, while setup callbacks call
        // super first.
        mBasePresenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mBasePresenter.onDestroyView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mBasePresenter.onDestroy()
        super.onDestroy()
    }

    override fun initView() {}

    open fun setBasePresenter(presenter : Any) {
        // Any object is accepted. A non-presenter argument is silently ignored and leaves the
        // current presenter, or none, in place. The cast leaves the view type parameter unchecked.
        presenter.takeIf { it is BaseContract.Presenter<*> }?.let {
            mBasePresenter = it as BaseContract.Presenter<BaseContract.View>
        }
    }

    override fun onShowLoading() {
        // Looks up an optional loading overlay, so layouts without R.id.home_data_loading skip
        // this. requireView throws if it is called before onCreateView or after onDestroyView.
        val view : View? = requireView().findViewById(R.id.home_data_loading)
        view?.let {
            ImageLoader.loadImage(context, R.drawable.ic_loading_6, it.findViewById<ImageView>(R.id.home_data_loading_icon))
        }
        view?.apply {
            // Consuming every touch keeps taps from reaching the views under the overlay while it
            // is shown.
            setOnTouchListener { _, _ -> true }
            visibility = View.VISIBLE
        }
    }

    override fun onHideLoading() {
        val view : View? = requireView().findViewById(R.id.home_data_loading)
        view?.apply {
            visibility = View.GONE
        }
    }
    override fun clearRecordDatabase() {
        collectModel.clearAllRecords()
    }

    override fun setToolbarTitle(title : String) {}

    override fun finishActivity() {
        // Only BaseActivity hosts other than MainActivity are finished, through their
        // onFinishActivity hook.
        if (activity != null && activity is BaseActivity && activity !is MainActivity) {
            (activity as BaseActivity).onFinishActivity()
        }
    }

    override fun onShowToast(msg : String, isLong : Boolean) {
        activity?.takeIf {
            // Empty messages are dropped. The toast is posted to the UI thread, so callers on
            // background threads can use it.
            it.isFinishing.not() && it.isDestroyed.not() && msg.isNotEmpty()
        }?.runOnUiThread {
            when {
                isLong  -> Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
                else -> Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showDialog(
        title : String,
        msg : String,
        posButtonText : String,
        posButton : DialogInterface.OnClickListener
    ) {
        // Not cancelable, so the dialog closes only through its button. context!! throws if the
        // fragment is detached.
        AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(posButtonText, posButton)
            .setCancelable(false)
            .show()
    }

    open fun showDialog(
        title : String,
        msg : String,
        posButtonText : String,
        posButton : DialogInterface.OnClickListener,
        negButtonText : String,
        negButton : DialogInterface.OnClickListener
    ) {
        val dialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(posButtonText, posButton)
            .setNegativeButton(negButtonText, negButton)
            .setCancelable(false)
            .create()

        dialog.show()
        // getButton returns the button only after the dialog is shown, so the colour is applied
        // after dialog.show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.text_dan_red))
    }

    override fun restartApplication() {
        // Returns early when detached or already on the splash screen. Otherwise it finishes the
        // host and starts SplashActivity as the root of a new, cleared task, which drops the rest
        // of the back stack.
        if (activity == null || activity is SplashActivity) return
        activity?.finish()
        val intent = requireActivity().intentFor<SplashActivity>()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun setKoinProperty(key : String, value : Any) {
        // The property is stored in Koin first, so the AppApi or StreamService resolved next can
        // reflect the new value. The four API domain keys refresh AppApi, the stream key refreshes
        // StreamService, and any other key only updates the property.
        getKoin().setProperty(key, value)
        when {
            key == DomainType.API_DATA.value || key == DomainType.API_COMIC.value || key == DomainType.API_IMG.value || key == DomainType.API_FICTION.value
                -> mBasePresenter.updateRepoComponent(this.get<AppApi>())
            key == DomainType.API_STREAM.value
                -> mBasePresenter.updateRepoComponent(this.get<StreamService>())
        }
    }

}
