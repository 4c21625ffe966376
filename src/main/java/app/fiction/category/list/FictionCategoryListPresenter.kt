/*
 * Drives a category fiction list, holding the current fiction type, sort, page index and total
 * count. Load, refresh and load-more requests all emit on fictionListSubject. FetchListJob, added
 * in onViewCreated, subscribes to that subject, and each emission makes FictionListRefreshConsumer
 * queue a FetchCategoryListAction. That action's mappers and consumers write totalCount, pageIndex
 * and the list back here. onActivityCreated seeds fictionType from the first header tab and
 * subscribes to two RxBus keys, which onDestroyView unregisters.
 */
package app.fiction.category.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.tormetra.model.entity.FictionEntity
import app.eventbus.RxBus
import app.fiction.list.FictionListPresenterImpl
import app.fiction.list.FictionListView
import app.main.headertab.CategoryListArgs
import app.network.api.AppApi
import app.share.tabs.header.HeaderTabPresenterImpl
import app.util.applySchedulers
import app.util.bindLatest
import app.util.handleError
import com.tormetra.R
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.type.SortType
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class FictionCategoryListPresenter(
  context: Context,
  val model: CategoryListModel,
  val args: CategoryListArgs,
  private val categoryModel: HeaderTabPresenterImpl,
  val fictionRepo: FictionRepo
) : FictionListPresenterImpl(context, model, fictionRepo), CategoryListPresenter {
  
  /**
   * Set only when attachView receives a CategoryListView. Reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: CategoryListView
  /**
   * Cleared by CategoryListSuccessConsumer after each page is applied.
   */
  var isLoading = false
  /**
   * Total parsed by PageCountMapper from each category response. It drives header visibility and
   * the shown count.
   */
  var totalCount = 0
  
  override fun attachView(view: FictionListView) {
    (view as? CategoryListView)?.let { this.view = it }
    super.attachView(view)
  }
  
  @SuppressLint("CheckResult")
  override fun onActivityCreated() {
    super.onActivityCreated()
    RxBus.observe<Pair<Int, FictionTypeBean>>("SELECTED_HEADER_DOUBLE_LIST_TAB_TYPE_POSITION")
      .applySchedulers()
      .subscribe(Consumer {
        // Acts only on events for this page number whose type differs from the current one. For
        // example, with pageNumber 2 and typeId 3, the pair (2, typeId 5) passes, while (2, typeId
        // 3) or (1, typeId 5) returns.
        if (!(it.first == args.pageNumber && fictionType.typeId != it.second.typeId)) return@Consumer
        // The type switch and refresh happen only if the view reports loaded data; otherwise the
        // event is dropped.
        if (view.isLoadData()) {
          fictionType = it.second
          refresh()
        }
      }, Consumer {
        handleError(it)
      })
    // Copies the first header tab's name and id into the existing fictionType. A null or empty tab
    // list keeps the default.
    categoryModel.headerTabs?.let {
      if (it.isNotEmpty()) {
        val tab: TabBean = it[0]
        with(fictionType) {
          typeName = tab.name
          typeId = tab.typeId
        }
      }
    }
    
    // Forwards tab positions to the view with errors swallowed. Unlike the first subscription,
    // this one does not go through applySchedulers.
    RxBus.observe<Int>("LIST_TAB_SELECTED_EVENT")
      .subscribe(Consumer { view.onTabSelectedEvent(it) }, DefaultErrorConsumer)
  }
  
  object DefaultErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
  }
  
  
  override fun onDestroyView() {
    // Unregisters both keys observed in onActivityCreated before the superclass teardown.
    RxBus.unregister("SELECTED_HEADER_DOUBLE_LIST_TAB_TYPE_POSITION")
    RxBus.unregister("LIST_TAB_SELECTED_EVENT")
    super.onDestroyView()
  }
  
  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    // this.view is the CategoryListView from attachView, not the Android view parameter.
    this.view.initView()
    // Registers the subscriber to fictionListSubject, so later emissions start fetches.
    addJob(FetchListJob(this))
    this.view.setErrorMsg(context.getString(R.string.list_error_hint))
    this.view.setEmptyMsg(context.getString(R.string.list_empty_hint))
  }
  
  override fun loadData() {
    super.loadData()
    fictionListSubject.onNext(true)
  }
  
  override fun updateRepoComponent(component: Any) {
    // Only AppApi components are applied; anything else is ignored.
    if (component is AppApi) fictionRepo.setApiService(component)
  }
  
  /**
   * A BehaviorSubject hands its latest value to each new subscriber.
   */
  private val fictionListSubject = BehaviorSubject.create<Boolean>()
  
  override fun refresh() {
    super.refresh()
    view.scrollTop()
    fictionListSubject.onNext(true)
  }
  
  override fun loadMore() {
    super.loadMore()
    fictionListSubject.onNext(true)
  }
  
  class FetchListJob(val presenter: FictionCategoryListPresenter) : () -> Disposable? {
    /**
     * Errors on this stream are dropped by IgnoreErrorConsumer.
     */
    override fun invoke(): Disposable? = presenter.fictionListSubject.bindLatest()
      .applySchedulers()
      .subscribe(FictionListRefreshConsumer(this), IgnoreErrorConsumer)
  }
  
  /**
   * Edited in place by onActivityCreated and replaced by header-tab events. Read when building
   * each category request and mapping its result.
   */
  var fictionType = FictionTypeBean()
  
  var sortType = SortType.NEW
  
  override fun updateFictionListBySort(sortType: SortType) {
    // Stored before refresh so that the refetch uses the new sort.
    this.sortType = sortType
    refresh()
  }
  
  companion object {
    /**
     * Called by CategoryListSuccessConsumer to hand entities to setRecyclerData.
     */
    fun applyFetchedList(
      presenter: FictionCategoryListPresenter,
      entities: List<FictionEntity>
    ) = presenter.setRecyclerData(entities)
  }
}
