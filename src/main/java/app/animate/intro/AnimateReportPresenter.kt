/*
 * Presenter for the report dialog that collects a chosen option and sends a user report for the
 * current animate. attachView must run first so that mView is set, and onViewCreated then builds
 * the view and its options. sendReport posts through AnimateRepo inside addJob, sending the result
 * to ReportResultConsumer and errors to ReportErrorConsumer. updateRepoComponent can replace the
 * repo's AppApi.
 */
package app.animate.intro

import android.content.Context
import android.view.View
import app.animate.detail.AnimateState
import app.base.BasePresenter
import app.util.applyScheduler
import app.comic.intro.presenter.ReportPresenter
import app.comic.intro.presenter.ReportView
import app.domain.model.Domain
import app.network.DeviceInfo
import app.network.api.AppApi
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.model.repo.AnimateRepo

class AnimateReportPresenter(
        context: Context,
        val args: AnimateState,
        private val animateRepo: AnimateRepo,
        model: AnimateIntroModel,
        private val domainModel: DomainViewModel
) : BasePresenter<ReportView>(context, model), ReportPresenter {

    lateinit var mView: ReportView

    /**
     * Selected report option; it stays 0 until setOptionType is called.
     */
    private var optionType = 0

    override fun attachView(view: ReportView) {
        mView=view
        super.attachView(view)
    }

    override fun setOptionType(type: Int) {
        optionType = type
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        mView.initReportOption()
    }

    override fun sendReport() {

        // A found domain is taken to be the stream domain
        val domain = domainModel.getDomain("stream")
        // When no stream domain is registered, this fixed text is sent as tsUrl in place of a
        // host.
        val host = if (domain != null) (domain as Domain.StreamDomain).tsHost else "can not find stream line"

        // The remark is read from the view at the moment sendReport runs, together with the
        // current optionType.
        addJob {
            animateRepo.sendUserReport(
                    animateId = args.animateBean.id,
                    type = optionType,
                    remark = mView.otherReportText,
                    deviceInfo = DeviceInfo.getDeviceName() + DeviceInfo.getOsVersion() + ", 1.2.2-401(401)",
                    tsUrl = host
            ).applyScheduler().subscribe(ReportResultConsumer(this), ReportErrorConsumer(this))
        }

    }

    override fun updateRepoComponent(component: Any) {
        // Only AppApi components replace the repo's service; any other component is ignored.
        if (component is AppApi) {
            animateRepo.apiService = component
        }
    }
}
