/*
 * Receives a Disposable and stores it in the presenter's bannerDisposable field.
 */
package app.fiction.home

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SubscriptionHolder(private val owner: BannerController) : Consumer<Disposable> {
  
  override fun accept(disposable: Disposable) {
    owner.presenter.bannerDisposable = disposable
  }
}
