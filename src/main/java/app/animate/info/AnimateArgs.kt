/*
 * Serializable wrapper around one mutable AnimateBean, which defaults to a newly constructed
 * AnimateBean.
 */
package app.animate.info

import com.tormetra.model.bean.AnimateBean
import java.io.Serializable

class AnimateArgs(
        var animateBean: AnimateBean = AnimateBean()
) : Serializable
