/*
 * Presents a paged comic list: refresh, loadData and loadMore each run the base step and then push
 * true into a subject. The subscription to that subject, made in onViewCreated, queues a new fetch
 * job through ComicListTrigger. Tab selection events from the RxBus are passed to the view until
 * the view is destroyed.
 */
package app.comic.list2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.comic.list.BaseComicListView
import app.comic.list.ComicListPresenterImpl
import app.util.applySchedulers
import app.util.prepareTrigger
import app.share.tabs.header.HeaderTabPresenter
import app.eventbus.RxBus
import app.network.api.AppApi
import com.tormetra.model.repo.ComicRepo
import io.reactivex.subjects.BehaviorSubject

class ComicListPresenter (

    context: Context,
    val model: ComicStore,
    val comicRepo: ComicRepo,
    val args: ComicArgs,
    categoryModel: HeaderTabPresenter

) : ComicListPresenterImpl(context, model, comicRepo), ApiComponentReceiver {

    /**
     * This is set only when attachView receives a ComicListView; initView and tab events both read
     * it, so that view type is required.
     */
    lateinit var mView : ComicListView
    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so a load requested before
     * onViewCreated still reaches the subscription.
     */
    private val comicListSubject = BehaviorSubject.create<Boolean>()


    override fun refresh() {
        super.refresh()
        comicListSubject.onNext(true)
    }

    override fun attachView(view: BaseComicListView) {
        if (view is ComicListView) mView = view
        super.attachView(view)
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        RxBus.observe<Any>("LIST_TAB_SELECTED_EVENT").subscribe({
            mView.onTabSelectedEvent(it as Int)
        }, InitErrorConsumer)
    }

    override fun onDestroyView() {
        RxBus.unregister("LIST_TAB_SELECTED_EVENT")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        addJob {
            comicListSubject.prepareTrigger().applySchedulers().subscribe(ComicListTrigger(this), RequestErrorConsumer)
        }
    }


    override fun loadData() {
        super.loadData()
        comicListSubject.onNext(true)
    }

    override fun updateRepoComponent(component: Any) {
        // Only an AppApi component is applied to the repository; anything else is ignored.
        if (component is AppApi) {
            comicRepo.setApiService(component)
        }
    }

    override fun loadMore() {
        super.loadMore()
        comicListSubject.onNext(true)
    }


    companion object {

        fun ComicListPresenter.appendComics(beans: List<Pair<String, Any>>) {
            setRecyclerData(beans)
        }

    }
}
