/*
 * Undoes an optimistic unlike: any emission other than ApiResult.Success sets isFavorite back to
 * true.
 */
package com.tormetra.activity.comic.base

import com.tormetra.model.entity.ComicEntity
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult
import event.Event

internal class RemoveLikeCollector<T>(private val model: BaseComicListViewModel,
                                      private val entity: ComicEntity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is ApiResult.Success<*>) {
            entity.bean.isFavorite = true
            // postValue hands the update to the main thread, since this runs on Dispatchers.IO.
            model._updateLike.postValue(Event(entity))
        }
    }
}
