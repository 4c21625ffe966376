/*
 * View contract that adds one call, which loads a given URL string.
 */
package c.a.a.e.purchase

import app.base.BaseContractView

interface WebContractView : BaseContractView {
    fun loadWebView(webUrl: String)
}
