/*
 * Shared like toggling for comic lists: updateLike chooses add or remove from the current
 * isFavorite and runs the request on Dispatchers.IO, whose collector restores the flag and
 * republishes the entity on failure.
 */
package com.tormetra.activity.comic.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.model.entity.ComicEntity
import db.ComicRepo
import db.SearchRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import event.Event

abstract class BaseComicListViewModel : BaseListViewModel<ComicEntity>() {

    val comicRepo: ComicRepo by inject()

    val searchRepo: SearchRepo by inject()

    /**
     * Internal so the package's collectors can post rollbacks; observers get the read-only
     * updateLike.
     */
    internal val _updateLike = MutableLiveData<Event<ComicEntity>>()
    val updateLike: LiveData<Event<ComicEntity>> = _updateLike

    private fun addLike(entity: ComicEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicFavorites(entity.bean.comicId).collect(AddLikeCollector(this@BaseComicListViewModel, entity))
        }
    }

    private fun removeLike(entity: ComicEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicsByIds(entity.bean.comicId.toString()).collect(RemoveLikeCollector(this@BaseComicListViewModel, entity))
        }
    }

    /**
     * Decides on isFavorite as it stands at call time, so callers must invoke this before flipping
     * the flag.
     */
    fun updateLike(entity: ComicEntity) {
        if (entity.bean.isFavorite) {
            removeLike(entity)
        } else {
            addLike(entity)
        }
    }

}
