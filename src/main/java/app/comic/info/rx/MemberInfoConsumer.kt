/*
 * Runs after the member bean is stored and ignores the emitted value. It shows the share-update
 * dialog with the configured success wording, then reloads info for the current comic.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class MemberInfoConsumer(
    private val loadMemberJob: LoadMemberInfoJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        loadMemberJob.presenter.baseView.showShareUpdateDialog(
            loadMemberJob.presenter.appModel.responseAppInfo.getShare().getSuccess_wording_ct()
        )
        loadMemberJob.presenter.loadComicInfo(loadMemberJob.presenter.comicModel.currentComic.getComicId())
    }
}
