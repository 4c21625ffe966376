/*
 * Reloads the like list for the CollectHolder's outer object inside addJob. The fetched response
 * is parsed into a triple; the parse step then advances pageIndex, stores the second element in
 * model.sortType and flags every item as favorite. The items are then converted into entities. On
 * success the entities go to setRecyclerData, and model.sortType goes to setTotalItemCount;
 * failures go to handleError.
 */
package app.collect.like.list

import app.util.applySchedulers
import app.util.handleError
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Consumer

class ReloadAnimateConsumer(holder: CollectHolder) : Consumer<Boolean> {
    private val mOwner = holder
    override fun accept(t: Boolean) {
        val self = mOwner

        // The list is reloaded whatever value the event carries
        with(self.outer) {
            addJob {
                collectRepo.getLikeList("v1", "animat", 500, 1, null, null)
                    .map {
                        collectRepo.parseAnimateLikeList(it).also { triple ->
                            val totalPage = triple.first
                            // Example: pageIndex 1 with totalPage 3 becomes 2, and pageIndex 3
                            // with totalPage 3 becomes -1. A later -1 with totalPage 3 becomes 0
                            // again.
                            if (pageIndex < totalPage) {
                                pageIndex++
                            } else {
                                pageIndex = -1 // 最後のページ
                            }
                            model.sortType = triple.second

                            triple.third.forEach { animate ->
                                animate.isFavorite = true
                            }
                        }.run {
                            // run receives the triple that also returned, so third is the very
                            // list just flagged favorite.
                            entityConverter.toAnimateEntities(
                                AnimateType.RECOMMEND,
                                third,
                                ImageViewType.PORTRAIT,
                                true
                            )
                        }
                    }.applySchedulers()
                    .`as`(loadTransformer(currentState))
                    .subscribe({ list ->
        setRecyclerData(list)
        // model.sortType was assigned inside map, whose output is what this callback receives, so
        // the value is already set here.
        mView.setTotalItemCount(model.sortType)
        }, { throwable ->
            handleError(throwable)
        })
            }
        }
    }
}
