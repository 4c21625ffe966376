package app.fiction.reader

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.comic.intro.presenter.ReportPresenter
import app.comic.intro.presenter.ReportView
import app.network.api.AppApi
import app.network.DeviceInfo
import app.network.config.ApiConstants
import com.tormetra.model.repo.FictionRepo
import app.util.ErrorHandler

/**
 * Presenter responsible for handling the user report operations related to fiction content.
 *
 * This class follows the MVP pattern and acts as the bridge between
 * the UI (View) and the data layer (Repository).
 *
 * Responsibilities:
 * - Manages user interactions for fiction-related reports.
 * - Processes reports by communicating with [FictionRepo].
 *
 * @property args Arguments containing book details.
 * @property fictionRepo Repository for handling fiction data.
 * @property mView Interface for reporting UI interactions.
 * @property optionType Type of report option selected by the user.
 */
class FictionReportPresenter(
    context: Context,
    val args: BookArgs,
    private val fictionRepo: FictionRepo,
    model: ReaderSettings,
) : BasePresenter<ReportView>(context, model),
    ReportPresenter {

    /**
     * Set only in attachView; onViewCreated and sendReport read it, so calling them before
     * attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: ReportView
    /**
     * Stays 0 and is sent as-is if setOptionType is never called before sendReport.
     */
    private var optionType: Int = 0

    /**
     * Attaches the [ReportView] to the presenter.
     *
     * This method is called to associate the presenter with
     * the view, enabling communication between them.
     *
     * @param view The view object implementing [ReportView].
     */
    override fun attachView(view: ReportView) {
        // The view is stored before super.attachView so this presenter's own reference exists
        // before the base class gets the view.
        mView = view
        super.attachView(mView)
    }

    /**
     * Sets the report option type.
     *
     * Determines the category of the report selected by the user.
     *
     * @param type The type of report option selected.
     */
    override fun setOptionType(type: Int) {
        optionType = type
    }

    /**
     * Initializes the report view and sets up UI components when the view is created.
     *
     * @param view The root view of the report UI.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        mView.initReportOption()
    }

    /**
     * Sends the user report related to fiction content.
     *
     * This method submits a user report to the [FictionRepo] repository along with device information and app version.
     */
    override fun sendReport() {
        // The other-report text is read from the view at send time. Device name and OS version are
        // joined with no separator; for example, "X" and "14" give "X14, 1.2.2-401(401)".
        addJob {
            ErrorHandler.applySchedulers(
                fictionRepo.sendUserReport(
                    args.fiction.getId(),
                    optionType,
                    mView.getOtherReportText(),
                    DeviceInfo.getDeviceName() + DeviceInfo.getOsVersion() + ", 1.2.2-401(401)",
                    ApiConstants.fictionUrl
                )
            ).subscribe(
                ReportSuccessConsumer(this),
                ContentErrorConsumer(this)
            )
        }
    }

    /**
     * Updates the repository component with a new API service.
     *
     * If the provided component is not an instance of [AppApi], it will be ignored.
     *
     * @param component The new API service component.
     */
    override fun updateRepoComponent(component: Any) {
        // Any component that is not an AppApiservice is dropped silently, and the repo keeps its
        // current service.
        if (component is AppApi) {
            fictionRepo.setApiService(component)
        }
    }
}
