/*
 * Runs after the mapper has filled the presenter's intro model, ignores the emitted value, pushes
 * read state, intro data and content lists to the view, then hides loading.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class IntroLoadedConsumer(private val action: GetIntroAction) : Consumer<Any> {

    override fun accept(data: Any) {
        action.presenter.apply {
            mView.initReadButton(getReadState())
            mView.intiIntroData(introModel.firstComic)
            mView.initContentDataList(introModel.firstComic, introModel.contentList, introModel.recommendList, introModel.historyList)
            mView.onHideLoading()
        }
    }
}
