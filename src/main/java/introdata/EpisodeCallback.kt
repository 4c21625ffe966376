package introdata

import com.tormetra.model.bean.AnimateBean

/**
 * What the episode page tells the video page that holds it: an episode was picked to play.
 */
interface EpisodeCallback {

    fun switchEpisode(bean: AnimateBean)
}
