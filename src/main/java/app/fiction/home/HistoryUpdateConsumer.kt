/*
 * Forwards each emitted fiction's id and record flag to the view so that the matching history item
 * updates.
 */
package app.fiction.home

import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Consumer

class HistoryUpdateConsumer(private val owner: HistoryCaptureHolder) : Consumer<FictionBean> {
    override fun accept(result: FictionBean) {
        owner.owner.apply {
            mView.updateHistoryItem(result.id, result.isRecord)
        }
    }
}
