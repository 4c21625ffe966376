/*
 * Callbacks the main presenter drives: opening a browser, choosing and showing or hiding the
 * bottom navigation, and setting up the pager and navigation.
 */
package app.main

import app.base.BaseContractView

interface MainView : BaseContractView {
  fun openBrowser(url: String)
  fun selectedBottomNavPosition(position: Int)
  fun initPagerAdapter()
  fun showBottomNav()
  fun hideBottomNav(isShow: Boolean)
  fun initBottomNavigation()
}
