/*
 * Adds three things to the home view's lifecycle and ad intro contract: showing dialogs, hiding
 * loading, and reporting the selected tab as a string–int pair.
 */
package app.comic.home

import app.base.ViewLifecycle
import com.tormetra.model.bean.DialogBean
import com.tormetra.model.entity.AdEntity
import kotlin.Pair

interface ComicHomeView : ViewLifecycle<HomeView>,
        ComicIntroContract<AdEntity> {

    fun showDialog(dialog: DialogBean)

    fun hideLoading()

    fun getSelectedTab(): Pair<String, Int>
}
