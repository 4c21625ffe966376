package com.tormetra.activity.animate.video

import com.tormetra.model.bean.AnimateBean
import java.io.Serializable

/**
 * The anime the video page plays.
 */
class VideoArgs(val _id: Int = -1) : Serializable {

    var animateBean: AnimateBean = AnimateBean()
}
