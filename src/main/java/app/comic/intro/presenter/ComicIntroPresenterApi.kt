/*
 * Contract for the presenter behind a ComicListView, combining ViewLifecycle's view handling with
 * user actions such as refresh, paging, reading and sharing.
 */
package app.comic.intro.presenter

import app.base.ViewLifecycle
import app.domain.model.Domain.ComicDomain

/**
 * 代表可触发 ComicListView 交互的来源 Api
 */
interface ComicIntroPresenterApi : ViewLifecycle<ComicListView> {
    fun onRefresh()
    fun isFavoriteChecked(): Boolean
    fun selectLine(line: ComicDomain)
    fun onReadClick()
    fun onShareClick()
    fun onSearchTag(tag: String)
    fun onDownloadPage()
    fun onLoadMore()
    fun onScrollToTop()
}
