/*
 * Drives the password step of changing the bound mobile. Text edits reset the hint and the
 * validity flag, then pass through pwdInputSubject to PwdValidationConsumer, which sets isValidPwd
 * and the hint. Submitting calls memberRepo.checkPwd and sends success to RegisterNavConsumer and
 * failure to ApiErrorHandler. attachView must run before the other callbacks, because they use
 * mView.
 */
package app.changebind.pwd

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.network.api.AppApi
import app.util.ErrorHandler
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.repo.MemberRepo
import io.reactivex.subjects.BehaviorSubject

class ChangeMobilePresenter constructor(
    context: Context,
    private val model: ChangeMobileModel,
    private val memberRepo: MemberRepo
) : BasePresenter<ChangeMobileViewContract>(context, model), ChangeMobilePresenterContract {

    /**
     * As a BehaviorSubject it keeps the latest text, so the subscription made in onActivityCreated
     * still receives input sent earlier.
     */
    val pwdInputSubject:BehaviorSubject<CharSequence> = BehaviorSubject.create()
    /**
     * Reset to false on every text change, and set again once validation of the new text emits.
     */
    val isValidPwd:BehaviorSubject<Boolean> = BehaviorSubject.create()
    internal lateinit var mView: ChangeMobileViewContract

    override fun attachView(view: ChangeMobileViewContract){
        this.mView = view
        super.attachView(view)
    }

    override fun updateRepoComponent(component:Any){
        if (component is AppApi) {
            // Only an AppApi component replaces the repository's API service; any other component
            // is ignored.
            memberRepo.apiService = component
        }
    }

    override fun onViewCreated(view:View){
        super.onViewCreated(view)
        mView.initView()
    }

    override fun onActivityCreated(){
        super.onActivityCreated()
        addJob {
            ErrorHandler
                .applySchedulers(
                    ErrorHandler
                        .prevInput(pwdInputSubject)
                        .map(CharSequenceToStringMapper)
                )
                .subscribe(
                    PwdValidationConsumer(
                        outer = this@ChangeMobilePresenter
                    ),
                    ErrorIgnoreFifth
                )
        }
    }

    override fun onClickSubmitPwd(pwd: String){
        addJob {
            ErrorHandler
                .applySchedulers(
                    memberRepo
                        .checkPwd(
                            CheckPwdBody(pwd)
                        )
                )
                .subscribe(
                    RegisterNavConsumer(
                        outer = this@ChangeMobilePresenter
                    ),
                    ApiErrorHandler(
                        outer = this@ChangeMobilePresenter
                    )
                )
        }
    }

    override fun onPwdTextChanged(char: CharSequence){
        mView.showPwdErrorHint(null)
        isValidPwd.onNext(false)
        pwdInputSubject.onNext(char)
    }

}
