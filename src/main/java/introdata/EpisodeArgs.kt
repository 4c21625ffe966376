package introdata

import com.tormetra.model.bean.AnimateBean
import java.io.Serializable

/**
 * The episode page: the episode playing, all episodes and the anime recommended with them.
 */
class EpisodeArgs : Serializable {

    var current: AnimateBean = AnimateBean()

    var episodes: List<AnimateBean> = listOf()

    var recommends: List<AnimateBean> = listOf()
}
