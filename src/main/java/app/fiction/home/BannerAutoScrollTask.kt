/*
 * Advances the banner pager by one page per run, wrapping after the last page; a null position is
 * left alone.
 */
package app.fiction.home

import io.reactivex.functions.Action

internal class BannerAutoScrollTask(private val owner: BannerController) : Action {
  
  override fun run() {
    owner.presenter.getView().bannerViewPagerPosition?.also {
      owner.presenter.getView().bannerViewPagerPosition =
          (it + 1) % owner.presenter.bannerListSize
    }
  }
}
