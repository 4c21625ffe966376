/*
 * Parses one raw intro response string in several ways and stores each part in the presenter's
 * intro model before IntroLoadedConsumer reads it; the Unit it returns only signals that the next
 * step can run.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Function

class IntroResponseMapper(private val action: GetIntroAction) : Function<String, Any> {

    override fun apply(string: String): Any {
        action.presenter.apply {
            // The intro entry replaces the previous one, so seriesList holds only the latest
            // response.
            comicRepo.parseIntroData(string).let {
                if (introModel.seriesList.isNotEmpty()) {
                    introModel.seriesList.clear()
                }
                introModel.seriesList.add(it)
            }
            // The series view is refreshed straight away, before the other parts are parsed.
            mView.initIntroList(introModel.seriesList)

            // Directory data goes through updateDirectory instead of being written into the model
            // here.
            comicRepo.parseDirectory(string).let {
                updateDirectory(it)
            }

            // The recommendation list is replaced outright, so an empty parse result leaves it
            // empty instead of keeping old entries.
            comicRepo.parseCommon(string).let {
                if (introModel.recommendList.isNotEmpty()) {
                    introModel.recommendList.clear()
                }
                introModel.recommendList.addAll(it)
            }

            // The same replace step fills historyList from the second common parse.
            comicRepo.parseCommon2(string).let {
                if (introModel.historyList.isNotEmpty()) {
                    introModel.historyList.clear()
                }
                introModel.historyList.addAll(it)
            }

            // Runs only after every list has been replaced, so the views read the new data.
            updateViews()
        }
        return Unit
    }
}
