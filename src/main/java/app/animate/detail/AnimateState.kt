/*
 * Holds the current animate bean in a serializable state object, starting from a fresh empty bean.
 */
package app.animate.detail

import com.tormetra.model.bean.AnimateBean
import java.io.Serializable

class AnimateState : Serializable {
    var animateBean: AnimateBean = AnimateBean()
}
