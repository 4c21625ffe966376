/*
 * View contract for a screen that builds its tab layout and its pager from arrays of string
 * resource ids.
 */
package app.terms

import app.base.BaseContractView

interface TermsView : BaseContractView {
    fun initTabLayout(tabTitles: IntArray)
    fun initPagerAdapter(tabTitles: IntArray)
}
