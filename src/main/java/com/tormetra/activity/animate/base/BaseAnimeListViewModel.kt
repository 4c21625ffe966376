/*
 * Base view model for anime lists that toggles an entry's favorite flag through repository flows
 * and reports failures back to the list. updateLike chooses removeLike or addLike from the current
 * flag, and each launches an IO coroutine that collects a repository flow. When an emission is not
 * a success, the flag is restored and the entity is posted on updateLike, which the list fragment
 * observes to redraw that row.
 */
package com.tormetra.activity.animate.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.model.entity.AnimateEntity
import db.AnimeRepo
import db.SearchRepo
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import api.ApiResult

abstract class BaseAnimeListViewModel : BaseListViewModel<AnimateEntity>() {

    val animeRepo: AnimeRepo by inject()

    val searchRepo: SearchRepo by inject()

    /**
     * Only this class can post to this stream; outside code gets the read-only updateLike below.
     */
    private val _updateLike = MutableLiveData<Event<AnimateEntity>>()
    val updateLike: LiveData<Event<AnimateEntity>> = _updateLike

    private fun addLike(entity: AnimateEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getCategoryList(entity.bean.id).collect { result ->
                // Every emission other than a success notifies the list about the entity
                if (result !is ApiResult.Success<*>) {
                    // Runs on the IO dispatcher, so postValue is used. Any non-success emission
                    // sets the flag back and makes the fragment redraw the row.
                    entity.bean.isFavorite = false
                    _updateLike.postValue(Event(entity))
                }
            }
        }
    }

    private fun removeLike(entity: AnimateEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The id goes in here as a string, unlike the numeric id that addLike passes to
            // getCategoryList.
            animeRepo.getAnimesByIds(entity.bean.id.toString()).collect { result ->
                if (result !is ApiResult.Success<*>) {
                    // This mirrors addLike: the remove started from a favorite, so a failure puts
                    // the flag back to true.
                    entity.bean.isFavorite = true
                    _updateLike.postValue(Event(entity))
                }
            }
        }
    }

    /**
     * The choice uses the flag as it was before the fragment flips it, so true leads to a remove
     * and false to an add.
     */
    fun updateLike(entity: AnimateEntity) {
        if (entity.bean.isFavorite) {
            removeLike(entity)
        } else {
            addLike(entity)
        }
    }
}
