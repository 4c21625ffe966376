/*
 * Keeps the chosen report reason and free text, checks that they form a valid report, and sends it
 * as a ReportBody on an IO coroutine through AnimeRepo.
 */
package com.tormetra.activity.animate.intro.report

import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.type.HostType
import db.AnimeRepo
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.get
import metrics.getDeviceInfo

class AnimeReportViewModel: BaseViewModel() {

    private val hostModel by lazy { get<HostModel>() }
    private val animeRepo by lazy { get<AnimeRepo>() }

    var option = -1

    var other: String? = ""

    fun isReportValid(): Boolean {
        // Option 0 is the free-text reason and needs non-empty text; -1, meaning nothing chosen,
        // fails option > 0.
        return if (option == 0) !other.isNullOrEmpty() else option > 0
    }

    fun sendReport(animeBean: AnimateBean) {
        val streamHostBean = hostModel.getHost(HostType.STREAM)
        // Free text is sent only for option 0.
        val reportBody = ReportBody(animeBean.id,2, option, (if (option == 0) other.orEmpty() else ""), getDeviceInfo(), streamHostBean?.tsurl ?: "can't find using domain")
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.reportAnime(reportBody).collect(ReportResultCollector)
        }
    }
}
