package introdata

import com.tormetra.R
import com.tormetra.app.AppApplication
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

    /** The intro's pages: episodes, messages (titled with their count by the page), info. */
    var tabList: List<TabBean> = AppApplication.instance.run {
        listOf(R.string.intro_action_series_list, R.string.msg_title, R.string.intro_action_information).map { TabBean(getString(it, "0")) }
    }
}
