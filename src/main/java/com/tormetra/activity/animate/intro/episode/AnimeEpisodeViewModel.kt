/*
 * Builds the episode screen's flat list: the episodes in the current sort order, a recommend
 * header, then the recommendations. It posts the list through LiveData as a one-shot Event. init
 * builds the list once, and the whole list is rebuilt from args whenever the sort direction flips
 * or the current episode changes.
 */
package com.tormetra.activity.animate.intro.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AnimateBean
import introdata.EpisodeArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import event.Event

class AnimeEpisodeViewModel constructor(private val args: EpisodeArgs) : BaseViewModel() {
    private val _isDescending = MutableStateFlow(false)
    val sortState: StateFlow<Boolean> = _isDescending

    private val _episodeData = MutableLiveData<Event<List<EpisodeItem>>>()
    val episodeData: LiveData<Event<List<EpisodeItem>>> = _episodeData

    init {
        initEpisodeAnimeData()
    }

    private fun initEpisodeAnimeData() {
        val dataList = ArrayList<EpisodeItem>().also {
            it.addAll(setupEpisodeData())
            it.add(EpisodeItem(AppApplication.instance.getString(R.string.section_recommend)))
            it.addAll(args.recommends.run { map { data -> EpisodeItem(data) } })
        }
        _episodeData.value = Event(dataList)
    }

    private fun setupEpisodeData(): List<EpisodeItem> {
        return if (_isDescending.value) {
            // reversed() returns a new list, so args.episodes keeps its order, but the elements
            // are the same bean objects.
            args.episodes.reversed()
        } else {
            args.episodes
        }.run {
            map { data ->
                data.isLast = data.id == args.current.id
                EpisodeItem(data)
            }
        }
    }

    fun onClickSort() {
        // The flag is flipped before rebuilding because setupEpisodeData reads it to choose the
        // order.
        _isDescending.value = !_isDescending.value
        initEpisodeAnimeData()
    }

    fun switchEpisode(bean: AnimateBean) {
        // Changes the shared args object itself, so the new current episode is kept for later
        // sorts.
        args.current = bean
        initEpisodeAnimeData()
    }
}
