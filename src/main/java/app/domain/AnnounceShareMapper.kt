/*
 * Stores the announcement dialog and the share data from a combined app-data response on the user
 * manager. It then passes the same response on unchanged, so later steps in the stream can still
 * read it.
 */
package app.domain

import com.tormetra.model.bean.DialogBean
import com.tormetra.model.response.CombineAppDataResponse
import app.account.AnnounceClickListener
import io.reactivex.functions.Function

class AnnounceShareMapper<T, R> constructor(val owner: LoadCaptureHolder) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(user: T): R {
        val userResponse: CombineAppDataResponse = user as CombineAppDataResponse
        // The positive button gets a click listener built from the same user manager and
        // announcement data.
        owner.owner.userManager.dialog = DialogBean.Builder().title(userResponse.announceData.title).subTitle(userResponse.announceData.subTitle).message(userResponse.announceData.message).positiveButton(userResponse.announceData.positiveButton).negativeButton(userResponse.announceData.negativeButton).posEvent(userResponse.announceData.event).openUrl(userResponse.announceData.extend).positiveButtonClickEvent(AnnounceClickListener(owner.owner.userManager, userResponse.announceData)).build()
        owner.owner.userManager.share = userResponse.shareData
        return user as R
    }
}
