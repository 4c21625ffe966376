/*
 * Builds and starts one paged comic list request for the presenter's menu type, and returns its
 * Disposable so the presenter can hold the request as a job. The raw HTML first goes through
 * PageAdvancer, which moves the page index. ComicListMapper then turns it into list items, before
 * the presenter's load transformer and the success or error consumer take over.
 */
package app.comic.list2

import com.tormetra.model.type.ListType
import com.tormetra.model.type.MenuListType
import app.network.config.ApiConstants
import app.util.applySchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ComicListFetchJob(val presenter: ComicListPresenter, val menuType: MenuListType) : () -> Disposable {

    override fun invoke(): Disposable {
        // RANK asks for 10 items per page and the other types ask for 15; any other menu type gets
        // a source that never emits.
        return when (menuType) {
            MenuListType.RANK -> presenter.comicRepo.getRankList(presenter.args.key, 10, presenter.pageIndex, 3, ApiConstants.comicChain,
                    ApiConstants.comicHost)
            MenuListType.RECOMMEND -> presenter.comicRepo.getRecommendList(presenter.args.key, 15, presenter.pageIndex, ApiConstants.comicChain,
                    ApiConstants.comicHost)
            MenuListType.NEW -> presenter.comicRepo.getNewList(presenter.args.key, 15, presenter.pageIndex, ApiConstants.comicChain,
                    ApiConstants.comicHost)
            MenuListType.SERIAL -> presenter.comicRepo.getSerialOrEndList(ListType.SERIAL, 15, presenter.pageIndex, ApiConstants.comicChain,
                    ApiConstants.comicHost)
            MenuListType.END -> presenter.comicRepo.getSerialOrEndList(ListType.END, 15, presenter.pageIndex, ApiConstants.comicChain,
                    ApiConstants.comicHost)
            else -> Observable.create<String> { }
        }.map(PageAdvancer(this)).map(ComicListMapper(this)).applySchedulers().compose(presenter.loadTransformer(presenter.currentState))
                .subscribe(ComicListSuccessConsumer(this), ComicListErrorConsumer(this))
    }
}
