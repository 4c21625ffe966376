/*
 * Holds the report reason picked in the dialog and decides whether it is complete enough to send.
 * A valid report becomes a body with the fiction id, the device info and the host URL, and it is
 * sent on the IO dispatcher. Its result goes to a collector that ignores it.
 */
package com.tormetra.activity.fiction.reader.report

import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.type.HostType
import db.FictionRepository
import metrics.DpConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import host.HostModel

class FictionReportViewModel : BaseViewModel() {

    private val hostModel by inject<HostModel>()

    private val fictionRepo by inject<FictionRepository>()

    /**
     * -1 means no reason chosen, 0 means the free-text reason, which also needs text in other, and
     * positive values are fixed reasons.
     */
    private var option = -1
    private var other: String? = ""

    fun isReportValid(): Boolean {
        // Example: option 0 with empty text is invalid, while option 0 with "spam" or option 2 is
        // valid.
        return (option == 0 && !other.isNullOrEmpty()) || option > 0
    }

    fun sendReport(fictionBean: FictionBean) {
        // If no fiction host is registered, a fixed text is sent in place of the URL.
        val host = hostModel.getHost(HostType.FICTION)?.url ?: "can't find using domain"
        // Free text is sent only for option 0, so text typed before switching to a fixed reason is
        // left out.
        val reportBody = ReportBody(
            fictionBean.id, 2, option, if (option == 0) other.orEmpty() else "", DpConverter.getDeviceInfo(), host
        )
        viewModelScope.launch(Dispatchers.IO) {
            val flow = fictionRepo.report(reportBody)
            flow.collect(ReportResultCollector)
        }
    }

    fun setOption(option: Int) {
        this.option = option
    }

    fun setOther(other: String?) {
        this.other = other
    }

}
