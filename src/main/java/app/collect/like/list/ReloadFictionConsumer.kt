/*
 * When the event, cast to Boolean, is true, this reloads the fiction like list for the
 * FictionCollectHolder's outer object inside addJob. False does nothing, and a non-Boolean event
 * fails the cast. The parsed triple advances pageIndex, and its second element goes to
 * model.currentTab. Its third element becomes model.fictionFavorites, each entry marked favorite.
 * That list is converted with an empty FictionTypeBean and the FICTION_LAND3 image type. Success
 * passes the entities to setRecyclerData and model.currentTab to setTotalItemCount; failures reach
 * handleError.
 */
package app.collect.like.list

import app.util.applySchedulers
import app.util.handleError
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Consumer

class ReloadFictionConsumer(holder: FictionCollectHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        val `continue` = t as Boolean
        if (`continue`) {
            with(self.outer) {
                addJob {
                    collectRepo.getLikeList("v1", "fiction", 500, 1, null, null)
                        .map {
                            collectRepo.parseFictionLikeList(it).also { triple ->
                                val totalPage = triple.first
                                // Example: pageIndex 4 with totalPage 5 becomes 5, and pageIndex 5
                                // with totalPage 5 becomes -1. With totalPage 0, pageIndex 0
                                // becomes -1.
                                if (pageIndex < totalPage) {
                                    pageIndex++
                                } else {
                                    pageIndex = -1 // 最後のページ
                                }
                                model.currentTab = triple.second
                                // データを保存
                                model.fictionFavorites = triple.third
                                model.fictionFavorites.forEach { novel ->
                                    novel.isFavorite = true
                                }
                            }.run {
                                // The conversion reads model.fictionFavorites, the list just
                                // flagged, so every entity is built with isFavorite set.
                                entityConverter.toFictionEntities(
                                    type = FictionTypeBean(),
                                    fictions = model.fictionFavorites,
                                    imageViewType = ImageViewType.FICTION_LAND3,
                                    isFromLike = true
                                )
                            }
                        }.applySchedulers()
                        .`as`(loadTransformer(currentState))
                        .subscribe({ list ->
                            setRecyclerData(list)
                            // currentTab was assigned inside map, which produced this list, so it
                            // is current when read here.
                            mView.setTotalItemCount(model.currentTab)
                        }, { throwable ->
                            handleError(throwable)
                        })
                }
            }
        }
    }
}
