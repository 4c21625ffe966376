/*
 * Builds a section bean from the model's section list inside an Observable chain. On success it
 * creates the section from the same index's name, icon and content size, and passes it to the
 * view; errors go to handle.
 */
package app.fiction.home

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.handle
import app.util.wrap

internal class SectionLoader(
  private val presenter: HomePresenter,
  private val sectionIndex: Int,
  private val forceRefresh: Boolean
) : () -> Disposable {

  override fun invoke(): Disposable {
    // The empty string only starts the chain; the index lookup runs on subscription, so an
    // out-of-range sectionIndex reaches handle as an error.
    val fetchSectionList = Observable.just("")
        .map { presenter.model.sectionList[sectionIndex] }
        .map { presenter.model.toSectionBean(it.type, it.list, it.imageViewType, false) }

    return fetchSectionList.wrap()
        .subscribe({
          presenter.getView().updateSectionContent(
              sectionIndex,
              presenter.model.createSection(
                  sectionIndex,
                  presenter.model.sectionList[sectionIndex].name,
                  presenter.model.sectionList[sectionIndex].icon,
                  it,
                  presenter.model.contentList[sectionIndex].contentSize,
                  forceRefresh
              )
          )
        })
        { presenter.handle(it) }
  }
}
