package introdata

import com.tormetra.model.bean.AnimateBean
import java.io.Serializable

/**
 * The info page: the anime and the anime related to it.
 */
class AnimateInfoArgs : Serializable {

    var animate: AnimateBean = AnimateBean()

    var relatedAnimates: List<AnimateBean> = listOf()
}
