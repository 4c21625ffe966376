/*
 * Drives the web screen. When the view is created it takes the configured navigation link if one
 * is present, initializes the view and loads the stored URL. loadContent reloads that same URL.
 */
package app.web

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.comic.home.HomeArgs
import app.di.AppModel

class WebPresenterImpl(
    context: Context,
    args: HomeArgs,
    private val webViewModel: WebViewModel,
    private val appModel: AppModel
) : BasePresenter<WebPageView>(context, webViewModel), WebPresenter {

    /**
     * This is set only in attachView, so onViewCreated and loadContent throw unless attachView ran
     * first.
     */
    lateinit var mView: WebPageView

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // A null link keeps whatever URL the view model already holds.
        appModel.config.webNav.navLink?.let {
            webViewModel.url = it
        }
        mView.initView()
        mView.loadWebView(webViewModel.url)
    }

    override fun loadContent() {
        mView.loadWebView(webViewModel.url)
    }

    override fun updateRepoComponent(component: RepoComponent) {

    }

    override fun attachView(view: WebPageView) {
        mView = view
        super.attachView(view)
    }

}
