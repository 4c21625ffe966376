/*
 * Parses the raw response via collectRepo and returns the third element of the result, cast to
 * ArrayList, as the entity list.
 */
package app.collect.history.list

import io.reactivex.functions.Function

class AnimateHistoryMapper(val owner: AnimateLoadJob) : Function<String, List<BaseHistoryEntity>> {

    override fun apply(response: String): List<BaseHistoryEntity> {
        return owner.presenter.collectRepo.parseAnimateHistoryList(response).third as ArrayList<BaseHistoryEntity>
    }

}
