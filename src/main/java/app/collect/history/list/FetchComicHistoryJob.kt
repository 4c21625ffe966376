/*
 * Requests page 1, up to 500 comic history records over the ALL range, from the V2 call with the
 * comic chain and host settings. It then maps and subscribes the result.
 */
package app.collect.history.list

import com.tormetra.model.type.RangeType

import app.network.config.ApiConstants
import app.util.ErrorHandler

/**
 * Description: load remote comic history list
 */
class FetchComicHistoryJob(val presenter: CollectViewModel) : () -> Any {
    override fun invoke(): Any {
        return presenter.collectRepo.getHistoryListV2("comic", RangeType.ALL.value, 500, 1, ApiConstants.comicChain, ApiConstants.comicHost)
            .map(ComicHistoryResponseMapper(this))
            .let { ErrorHandler.handle(it) }
            .subscribe(ComicHistoryLoadConsumer(this), ComicHistoryLoadErrorConsumer(this))
    }
}
