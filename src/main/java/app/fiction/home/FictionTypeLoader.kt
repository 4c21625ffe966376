/*
 * Fetches the fiction types and stores them on the presenter's model, then builds one header tab
 * per type, numbered by its index; errors go to handle.
 */
package app.fiction.home

import com.tormetra.model.bean.TabBean
import io.reactivex.disposables.Disposable
import app.util.handle
import app.util.wrap

internal class FictionTypeLoader(private val owner: HomePresenter) : () -> Disposable {
  
  override fun invoke(): Disposable {
    return owner.fictionRepo
        .getFictionType()
        .map { owner.model.typeList = it }
        .wrap()
        .subscribe({
          // The tabs are built from model.typeList, so the map step above must run first.
          owner.categoryModel.headerTabs =
              owner.model.typeList.mapIndexedTo(arrayListOf()) { position, item ->
                TabBean(
                    item.typeName,
                    item.typeId,
                    position,
                    2
                )
              }
        }, { owner.handle(it) })
  }
}
