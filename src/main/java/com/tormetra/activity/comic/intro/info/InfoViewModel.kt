/*
 * Wraps each related comic from the fragment args into a ComicEntity and publishes the list once,
 * as an Event, through LiveData.
 */
package com.tormetra.activity.comic.intro.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.activity.comic.intro.InfoFragmentArgs
import com.tormetra.app.BaseViewModel
import com.tormetra.model.entity.ComicEntity
import event.Event

class InfoViewModel : BaseViewModel() {

    private val _recommendData = MutableLiveData<Event<List<ComicEntity>>>()
    val recommendData: LiveData<Event<List<ComicEntity>>> = _recommendData

    fun initData(data: InfoFragmentArgs) {
        // LiveData.setValue must run on the main thread; the like button is turned off for every
        // entry.
        _recommendData.value = Event(data.related.map { ComicEntity(it, 2, isShowLikeButton = false) })
    }
}
