/*
 * Main-screen presenter over a MainView. attachView stores the view that every other callback
 * reads, so it has to run first. onActivityCreated listens on two RxBus keys, one selecting a
 * bottom-navigation position and one showing or hiding the bottom bar, and onDestroyView
 * unregisters both. onViewCreated has the view set up itself, its navigation and its pager, in
 * that order. A positive dialog click with posEvent 1 opens the dialog's openUrl.
 */
package app.main

import app.util.ErrorHandler
import android.annotation.SuppressLint
import android.view.View

import app.base.BasePresenter
import app.eventbus.RxBus


import com.tormetra.R
import com.tormetra.model.bean.DialogBean

import io.reactivex.functions.Consumer

class MainPresenter protected constructor() : BasePresenter<MainView>(null, null),
  DialogPresenter {
  lateinit var mView: MainView
  /**
   * Drops every error it receives; used for the tab-visibility stream.
   */
  object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
  }

  override fun onClickPosButton(dialogBean: DialogBean) {
    when (dialogBean.posEvent) {
      1 -> mView.openBrowser(dialogBean.openUrl)
      2 -> {
        // Reads the view and the share title, then always fails
        mView
        context.getString(R.string.comic_intro_action_share)
        throw NullPointerException()
      }
    }
  }

  override fun attachView(view: MainView) {
    mView = view
    super.attachView(mView)
  }

  /**
   * The Disposables from both subscribe calls are not kept; onDestroyView unregisters the two keys
   * instead.
   */
  @SuppressLint("CheckResult")
  override fun onActivityCreated() {
    super.onActivityCreated()
    ErrorHandler.applySchedulers(RxBus.observe<Any>("SELECTED_HOME_BOTTOM_NAVIGATION_POSITION"))
      .subscribe({ mView.selectedBottomNavPosition(it as Int) }, { ErrorHandler.handleError(this, it) })
    ErrorHandler.applySchedulers(RxBus.observe<Any>("SET_MAIN_BOTTOM_TAB_VISIBILITY"))
      .subscribe({
        // A false value is passed on to hideBottomNav as its argument.
        when (it as Boolean) {
          true -> mView.showBottomNav()
          else -> mView.hideBottomNav(it)
        }
      }, MainPresenter.IgnoreErrorConsumer)
  }

  override fun onDestroyView() {
    RxBus.unregister("SELECTED_HOME_BOTTOM_NAVIGATION_POSITION")
    RxBus.unregister("SET_MAIN_BOTTOM_TAB_VISIBILITY")
    super.onDestroyView()
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    mView?.initView()
    mView?.initBottomNavigation()
    mView?.initPagerAdapter()
  }

  override fun updateRepoComponent(component: Any) {
  }
}
