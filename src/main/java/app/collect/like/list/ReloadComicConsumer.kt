/*
 * When the event, cast to Boolean, is true, this reloads the comic like list for the
 * ComicCollectHolder's outer object inside addJob. A false event does nothing, and a non-Boolean
 * event fails the cast. The parsed triple advances pageIndex, and its second element goes into
 * model.tabIndex. The third element becomes model.comicFavorites, with every entry flagged
 * favorite. That same list is then converted to entities. On success the entities go to
 * setRecyclerData and model.tabIndex goes to setTotalItemCount; errors go to handleError.
 */
package app.collect.like.list

import app.network.config.ApiConstants
import app.util.applySchedulers
import app.util.handleError
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Consumer

class ReloadComicConsumer(holder: ComicCollectHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        val `continue` = t as Boolean
        if (`continue`) {
            with(self.outer) {
                addJob {
                    collectRepo.getLikeList("v2", "comic", 500, 1, ApiConstants.comicChain, ApiConstants.comicHost)
                        .map {
                            collectRepo.parseComicLikeList(it).also { triple ->
                                val totalPage = triple.first
                                // Example: pageIndex 0 with totalPage 2 becomes 1, while pageIndex
                                // 2 with totalPage 2 becomes -1.
                                if (pageIndex < totalPage) {
                                    pageIndex++
                                } else {
                                    pageIndex = -1 // 最後のページ
                                }
                                model.tabIndex = triple.second

                                // The list is stored on the model before flagging, so the flags
                                // and the conversion below act on the same list.
                                model.comicFavorites = triple.third
                                model.comicFavorites.forEach { comic ->
                                    comic.isFavorite = true
                                }
                            }.run {
                                // The stored model list is converted rather than triple.third, and
                                // it is the same list the flags were set on.
                                entityConverter.toComicEntities(
                                    ComicType.RECOMMEND,
                                    model.comicFavorites,
                                    ImageViewType.PORTRAIT,
                                    true
                                )
                            }
                        }.applySchedulers()
                        .`as`(loadTransformer(currentState))
                        .subscribe({ list ->
                            setRecyclerData(list)
                            // tabIndex was set inside map before this emission arrived, so it
                            // already holds the triple's second element.
                            mView.setTotalItemCount(model.tabIndex)
                        }, { throwable ->
                            handleError(throwable)
                        })
                }
            }
        }
    }
}
