package introdata

import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.TabBean

/**
 * The anime the video page shows, its episodes (directory), the anime like it (sameLike on the
 * episode page, sameLike2 on the info page) and the intro's tabs.
 */
class AnimateIntroData {

    var animateBean: AnimateBean = AnimateBean()

    val directory = ArrayList<AnimateBean>()

    val sameLike = ArrayList<AnimateBean>()

    val sameLike2 = ArrayList<AnimateBean>()

    var tabList: List<TabBean> = listOf()
}
