/*
 * Undoes an optimistic like after a failed add: a non-Success emission resets isFavorite to false
 * and republishes the entity.
 */
package com.tormetra.activity.comic.base

import com.tormetra.model.entity.ComicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.ApiResult
import event.Event

internal class AddLikeCollector<T>(private val model: BaseComicListViewModel,
                                   private val entity: ComicEntity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is ApiResult.Success<*>) {
            entity.bean.isFavorite = false
            // Collection runs on Dispatchers.IO, and LiveData.value may only be set on the main
            // thread.
            withContext(Dispatchers.Main) {
                model._updateLike.value = Event(entity)
            }
        }
    }
}
