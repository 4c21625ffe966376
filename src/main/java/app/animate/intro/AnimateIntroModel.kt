/*
 * Preferences-backed model that presenters share. It holds the advert slots, the intro, similar,
 * other and episode lists, and the current intro bean.
 */
package app.animate.intro

import android.content.Context
import app.base.AppPreferences
import com.tormetra.R
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.TabBean

class AnimateIntroModel (context: Context): AppPreferences(context){
    var advertBean: AdBean?=null
    var advertBean2: AdBean?=null
    val introDataList=ArrayList<AnimateBean>()
    val similarDataList = ArrayList<AnimateBean>()
    val otherDataList = ArrayList<AnimateBean>()
    val episodeDataList = ArrayList<AnimateBean>()
    var introData = AnimateBean()

    /**
     * Tab labels are read from resources once, at construction; both tabs use typeId 1, with pages
     * 0 and 1.
     */
    val tabBeans= listOf(
        TabBean(name = context.getString(R.string.intro_action_series_list), pagePosition = 0, typeId = 1),
        TabBean(name = context.getString(R.string.intro_action_information), pagePosition = 1, typeId = 1)
    )

    /**
     * Returns the last element; on an empty list lastIndex is -1, so the access throws
     * IndexOutOfBoundsException.
     */
    fun getLastIntroData()=introDataList[introDataList.lastIndex]
}
