/*
 * Presents a fiction list: item clicks open the reader, and like taps start a repository job whose
 * result is broadcast app-wide. Once the activity is created, two subscriptions keep the view in
 * step with favorite and history changes from shared subjects, whatever screen caused them.
 */
package app.fiction.list

import android.content.Context
import app.base.EntityConverter
import app.base.RvPresenter
import com.tormetra.app.AppApplication
import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.repo.FictionRepo
import io.reactivex.disposables.Disposable

open class FictionListPresenterImpl(
  context: Context,
  model: EntityConverter,
  val fictionRepo: FictionRepo
) : RvPresenter<FictionEntity, FictionListView>(context, model), FictionListPresenter {

  /**
   * Set by attachView; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var view: FictionListView

  override fun attachView(view: FictionListView) {
    this.view = view
    super.attachView(view)
  }

  override fun onItemClick(position: Int, item: FictionEntity) {
    view.launchFictionReader(item.bean)
  }

  override fun onActivityCreated() {
    super.onActivityCreated()

    addJob(FavoriteJob(this))
    addJob(HistoryJob(this))
  }

  class FavoriteJob(val presenter: FictionListPresenterImpl) : () -> Disposable {

    override fun invoke(): Disposable {
      return AppApplication.fictionLikeSubject.subscribe(FavoriteUpdateConsumer(this), IgnoreErrorConsumer)
    }

  }

  class HistoryJob(val presenter: FictionListPresenterImpl) : () -> Disposable {

    override fun invoke(): Disposable {
      return AppApplication.fictionHistorySubject.subscribe(HistoryUpdateConsumer(this), IgnoreErrorConsumer2)
    }

  }

    /**
     * isLiked is the state before the tap, so false adds a like and true removes it; the removal
     * job takes the id as a string.
     */
    override fun onClickLike(position: Int, fictionId: Int, isLiked: Boolean) {
        if (!isLiked) {
            addJob(AddLikeJob(this, fictionId))
        } else {
            addJob(RemoveLikeJob(this, fictionId.toString()))
        }
  }

}
