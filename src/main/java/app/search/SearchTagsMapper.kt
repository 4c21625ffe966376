/*
 * Parses one tag response into the presenter's model and returns Unit, which
 * SearchTagUpdateConsumer then receives.
 */
package app.search

import io.reactivex.functions.Function

class SearchTagsMapper(private val presenter: SearchPresenterImpl) : Function<String, Unit> {

    /**
     * The same response string is parsed twice, once for hot tags and once for recommended tags,
     * and each result replaces the model's list.
     */
    override fun apply(t: String) {
        presenter.let {
            it.model.hotTagList = it.searchRepo.parseHotTagList(t)
            it.model.recommendTagList = it.searchRepo.parseRecommendTagList(t)
        }
    }

}
