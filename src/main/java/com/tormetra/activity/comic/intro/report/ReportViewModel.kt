/*
 * Holds the form's reason code and free text, decides whether they make a sendable report, and
 * submits a ReportBody in the background. Option starts at -1, so a new instance is invalid until
 * a reason is set.
 */
package com.tormetra.activity.comic.intro.report

import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.type.HostType
import db.ComicRepo
import metrics.DpConverter
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ReportViewModel : BaseViewModel() {

  private val hostModel: HostModel by inject<HostModel>()
  private var option: Int = -1
  private var other: String? = ""
  private val comicRepo: ComicRepo by inject<ComicRepo>()

  fun isReportValid(): Boolean {
    // The report is valid for option 0 with non-empty text, or for any positive code. For example,
    // -1 fails, 0 with "" fails, and 3 passes.
    return option == 0 && !other.isNullOrEmpty() || option > 0
  }

  fun sendReport(comicBean: ComicBean) {
    // Falls back to a fixed message when no COMIC host or tsurl is available.
    val tsurl = hostModel.getHost(HostType.COMIC)?.tsurl ?: "can't find using domain"
    val body = ReportBody(
      comicBean = comicBean.comicId,
      status = 2,
      reason = option,
      other = if (option == 0) other.orEmpty() else "",
      device = DpConverter.getDeviceId(),
      realWorkingUrl = tsurl
    )
    // The submission runs on the IO dispatcher in viewModelScope, and its results are discarded.
    viewModelScope.launch(Dispatchers.IO) {
      comicRepo.submitReport(body).collect(ReportFlowCollector)
    }
  }

  fun setOption(reason: Int) {
    option = reason
  }

  fun setOther(str: String?) {
    other = str
  }

}
