/*
 * Screen contract whose implementer loads a given URL into its web view.
 */
package app.web

import app.base.BaseContractView

interface WebPageView : BaseContractView {
    fun loadWebView(url: String)

}
