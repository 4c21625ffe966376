/*
 * Turns a refreshed ComicSectionBean into comic entities through comicModel.toComicEntities,
 * passing its type, list and image view type plus false.
 */
package app.comic.home

import com.tormetra.model.bean.ComicSectionBean
import io.reactivex.functions.Function

class SectionEntityMapper<T, R>(private val observer: SectionRefreshObserver) : Function<T, R> {
    override fun apply(value: T): R {
        val response = value as ComicSectionBean
        return observer.presenter.comicModel.toComicEntities(response.type, response.list, response.imageViewType, false) as R
    }
}
