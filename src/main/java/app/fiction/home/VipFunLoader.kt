/*
 * Fetches the non-VIP function data and saves it to the app model's vipFunFilePath, then resets
 * the function map on success; errors go to handle.
 */
package app.fiction.home

import io.reactivex.disposables.Disposable
import app.util.handle
import app.util.wrap

internal class VipFunLoader(private val owner: HomePresenter) : () -> Disposable {
  
  override fun invoke(): Disposable {
    return owner.appRepo
        .getNoVipFunData()
        .map { owner.appModel.saveFunctionData(it, owner.appModel.vipFunFilePath) }
        .wrap()
        .subscribe({ owner.appModel.resetFunMap() }, { owner.handle(it) })
  }
}
