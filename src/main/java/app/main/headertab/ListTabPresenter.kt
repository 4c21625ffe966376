/*
 * Presenter contract that adds a banner-ad request to the ListTabView lifecycle callbacks.
 */
package app.main.headertab

import app.base.ViewLifecycle

interface ListTabPresenter : ViewLifecycle<ListTabView> {

    fun showBannerAd()

}
