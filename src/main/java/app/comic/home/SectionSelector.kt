/*
 * Ignores its input and emits the comicSectionList entry at the observer's sectionIndex.
 */
package app.comic.home

import io.reactivex.functions.Function

class SectionSelector<T, R>(private val observer: SectionRefreshObserver) : Function<T, R> {
    override fun apply(value: T): R {
        return observer.presenter.comicModel.comicSectionList[observer.sectionIndex] as R
    }
}
