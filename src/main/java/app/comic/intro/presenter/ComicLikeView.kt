/*
 * Lifecycle view tied to ComicInfoView that shows a comic with its recommendation list and a
 * loading state.
 */
package app.comic.intro.presenter

import app.base.ViewLifecycle
import com.tormetra.model.bean.ComicBean
import java.util.ArrayList

interface ComicLikeView : ViewLifecycle<ComicInfoView> {

    fun showRecommendations(comic: ComicBean, recommendations: ArrayList<ComicBean>)
    fun showLoading()
}
