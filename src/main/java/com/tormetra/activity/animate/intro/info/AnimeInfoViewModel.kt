/*
 * Turns the related anime in AnimateInfoArgs into list entities and publishes them as an Event
 * through read-only LiveData for the info fragment.
 */
package com.tormetra.activity.animate.intro.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import com.tormetra.model.entity.AnimateEntity
import introdata.AnimateInfoArgs
import event.Event

class AnimeInfoViewModel : BaseViewModel() {
    private val _commonAnimeData: MutableLiveData<Event<List<AnimateEntity>>> = MutableLiveData()
    val commonAnimeData: LiveData<Event<List<AnimateEntity>>>
        get() = _commonAnimeData

    fun initData(data: AnimateInfoArgs) {
        // Every entity gets span size 6 and false as its second argument; an empty relatedAnimates
        // list still emits an event, holding an empty list.
        _commonAnimeData.value = Event(
            data.relatedAnimates.map { bean ->
                AnimateEntity(bean, false, spanSize = 6)
            }
        )
    }
}
