/*
 * Starts three independent history requests, for comic, animat and fiction, each with range ALL
 * and the arguments 500 and 1. Each stream is mapped by HistoryParseFunction and consumed by
 * PreferenceConsumer, where the index 0, 1 or 2 tells these shared classes which stream they
 * serve. Each subscription has its own error consumer, so one failed request leaves the other two
 * running.
 */
package app.info.login

import app.network.config.ApiConstants
import app.util.applySchedulers
import com.tormetra.model.type.RangeType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class FetchHistoryTask(val presenter: LoginPresenter2) : () -> Disposable {
  override fun invoke(): Disposable {
    val value = RangeType.ALL.value
    // Only the comic request uses the V2 method, which also takes the comic chain and host
    // constants.
    val comic = presenter.collectRepo.getHistoryListV2("comic", value, 500, 1, ApiConstants.comicChain, ApiConstants.comicHost)
      .map(HistoryParseFunction(0, this))
      .applySchedulers()
      .subscribe(PreferenceConsumer(0, this), IgnoreErrorConsumer.FIRST)
    val animat = presenter.collectRepo.getHistoryList("animat", RangeType.ALL.value, 500, 1)
      .map(HistoryParseFunction(1, this))
      .applySchedulers()
      .subscribe(PreferenceConsumer(1, this), IgnoreErrorConsumer.SECOND)

    // all three subscriptions are handed back to the caller together
    val fiction = presenter.collectRepo.getHistoryList("fiction", RangeType.ALL.value, 500, 1)
      .map(HistoryParseFunction(2, this))
      .applySchedulers()
      .subscribe(PreferenceConsumer(2, this), IgnoreErrorConsumer.THIRD)
    return CompositeDisposable(comic, animat, fiction)
  }
}
