/*
 * Runs one fetch for a new, rank or recommend menu list of the presenter's args.fictionType. The
 * chosen request passes through PageAdvanceMapper, MenuSectionMapper, scheduling and the load
 * transformer before the menu success or error consumer gets the outcome.
 */
package app.fiction.category.list

import app.util.applySchedulers
import com.tormetra.model.type.MenuListType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FetchMenuListAction(
  val owner: FictionMenuListPresenter,
  val menuType: MenuListType
) : () -> Disposable? {
  
  override fun invoke(): Disposable? {
    return owner.run {
      // Any other menu type gets a source that never emits, so neither consumer runs and pageIndex
      // stays unchanged.
      when (menuType) {
        MenuListType.NEW -> fictionRepo.getNewList(
            args.fictionType,
            16,
            pageIndex
        )
        // Rank lists fetch 10 items per page instead of 16, and the extra argument 3 goes to
        // getRankList as is.
        MenuListType.RANK -> fictionRepo.getRankList(
            args.fictionType,
            10,
            pageIndex,
            3
        )
        MenuListType.RECOMMEND -> fictionRepo.getRecommendList(
            args.fictionType,
            16,
            pageIndex
        )
        else -> Observable.create(EmptyObservableSource)
      }.map(PageAdvanceMapper(this@FetchMenuListAction))
          .map(MenuSectionMapper(this@FetchMenuListAction))
          .applySchedulers()
          .compose(loadTransformer(currentState))
          .subscribe(
              MenuSectionSuccessConsumer(this@FetchMenuListAction),
              MenuSectionErrorConsumer(this@FetchMenuListAction)
          )
    }
  }
}
