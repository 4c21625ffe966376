/*
 * Toggles a fiction item's favorite state through the repository and undoes the change on failure.
 * updateLike picks add or remove from the item's current flag and starts an IO coroutine. If the
 * result is not a success, the coroutine restores the flag and posts the item on the updateLike
 * LiveData so the list can redraw it.
 */
package com.tormetra.activity.fiction.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.model.entity.FictionEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import api.ApiResult

import db.FictionRepository
import db.SearchRepo

import event.Event

abstract class BaseFictionListViewModel : BaseListViewModel<FictionEntity>() {
    val fictionRepo: FictionRepository by inject()
    val searchRepo: SearchRepo by inject()

    private fun addLike(entity: FictionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The item's id is sent through getCategoryItem. Only a non-success result is acted
            // on; success leaves the flag as the caller set it.
            fictionRepo.getCategoryItem(entity.bean.id).collect { result ->
                // Any result other than success makes the list redraw the item
                if (result !is ApiResult.Success) {
                    entity.bean.isFavorite = false
                    _updateLike.postValue(Event(entity))
                }
            }
        }
    }

    private fun removeLike(entity: FictionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // deleteByIds takes the id as a string.
            fictionRepo.deleteByIds(entity.bean.id.toString()).collect { result ->
                if (result !is ApiResult.Success) {
                    entity.bean.isFavorite = true
                    _updateLike.postValue(Event(entity))
                }
            }
        }
    }

    /**
     * The decision reads the flag before the fragment flips it. For example, false chooses
     * addLike, and a failure resets the flag to false.
     */
    fun updateLike(entity: FictionEntity) {
        if (entity.bean.isFavorite) {
            removeLike(entity)
        } else {
            addLike(entity)
        }
    }

    /**
     * Values are posted from IO threads, so postValue is used. Each one is wrapped in Event for
     * the fragment's EventObserver.
     */
    private val _updateLike: MutableLiveData<Event<FictionEntity>> = MutableLiveData()
    val updateLike: LiveData<Event<FictionEntity>> = _updateLike
}
