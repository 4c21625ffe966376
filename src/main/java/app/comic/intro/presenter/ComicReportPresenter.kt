/*
 * Presenter for the report screen. It keeps the chosen report option. On sendReport it gathers the
 * comic id, the free text, a device description and the comic stream host, and posts them through
 * ComicRepo. attachView must run before onViewCreated or sendReport, because both read the
 * lateinit mView. A successful post shows a dialog, a failure goes to the shared error handler,
 * and updateRepoComponent can swap the repo's API service.
 */
package app.comic.intro.presenter

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.domain.model.Domain.ComicDomain
import app.network.DeviceInfo
import app.network.api.AppApi
import app.util.applySchedulers
import app.util.handleError
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.model.repo.ComicRepo

class ComicReportPresenter(context: Context, val args: ComicIntroArgs, private val comicRepo: ComicRepo, model: ComicIntroModel, private val domainModel: DomainViewModel) : BasePresenter<ReportView>(context, model), ReportPresenter {

    lateinit var mView: ReportView

    override fun attachView(view: ReportView) {
        mView = view
        super.attachView(view)
    }

    /**
     * Stays 0 until setOptionType is called. It is sent as-is, with no range check.
     */
    private var optionType: Int = 0

    override fun setOptionType(type: Int) {
        optionType = type
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        mView.initReportOption()
    }

    override fun sendReport() {
        val domain = domainModel.getDomain("comic")
        // Uses a fixed placeholder text when no "comic" domain is found. The cast throws if the
        // entry is not a ComicDomain.
        val tsHost = if (domain != null) (domain as ComicDomain).tsHost else "can not find stream line"
        addJob {
            comicRepo.sendUserReport(
                args.comic.comicId,
                optionType,
                mView.getOtherReportText(),
                DeviceInfo.getDeviceName() + DeviceInfo.getOsVersion() + ", 1.2.2-401(401)",
                tsHost
            ).applySchedulers().subscribe({
                mView.showReportSuccessDialog()
            }, {
                this@ComicReportPresenter.handleError(it, true)
            })
        }
    }

    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) {
            comicRepo.setApiService(component)
        }
    }
}
