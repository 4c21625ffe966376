package com.tormetra.model.response

import com.tormetra.model.bean.AdBean
import java.io.Serializable

/**
 * The ads of each place, in the server's order.
 */
class AdvertResponse : Serializable {
    var fullScreenAdList = ArrayList<AdBean>()
    var comicIntroAdList = ArrayList<AdBean>()
    var comicReaderAdList = ArrayList<AdBean>()
    var animateIntroAdList = ArrayList<AdBean>()
    var fictionReaderAdList = ArrayList<AdBean>()
    var infoAdList = ArrayList<AdBean>()
}
