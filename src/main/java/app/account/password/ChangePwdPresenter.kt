/*
 * Presenter for the change-password form. Each text callback clears that field's hint, resets its
 * validity subject to false and pushes the text into a BehaviorSubject. The subscriptions made in
 * onActivityCreated turn those texts into hints and validity values, and the password and confirm
 * validity are combined to drive the submit button. attachView must run before any callback,
 * because mView is lateinit. checkPwdInputs copies the three inputs into the model and queues
 * ChangePwdAction only when the old password is non-empty.
 */
package app.account.password

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.network.api.AppApi
import com.tormetra.R
import com.tormetra.model.repo.MemberRepo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.util.prepareInput
import app.util.prepareSubscription

class ChangePwdPresenter(context: Context, val model: PwdFormState, val memberRepo: MemberRepo): ChangePwdPresenter2, BasePresenter<ChangePwdView>(context, model) {

    override fun onOldPwdChanged(text: CharSequence) {
        mView.showOldPwdErrorHint(null)
        isValidOldPwd.onNext(false)
        inputOldPwdSubject.onNext(text)
    }

    override fun onNewPwdChanged(text: CharSequence) {
        mView.showPwdErrorHint(null)
        // Pushing false before the text keeps the combined submit state off until PwdInputChecker
        // has judged the new text.
        isValidPwd.onNext(false)
        inputPwdSubject.onNext(text)
    }

    override fun onConfirmPwdChanged(text: CharSequence) {
        mView.showPwdConfirmErrorHint(null)
        isValidPwdConfirm.onNext(false)
        inputPwdConfirmSubject.onNext(text)
    }

    // latest text of the old password, password and password confirm inputs
    val inputOldPwdSubject = BehaviorSubject.create<CharSequence>()
    val inputPwdSubject = BehaviorSubject.create<CharSequence>()
    val inputPwdConfirmSubject = BehaviorSubject.create<CharSequence>()

    // validity state of each input
    val isValidOldPwd = BehaviorSubject.create<Boolean>()
    val isValidPwd = BehaviorSubject.create<Boolean>()
    val isValidPwdConfirm = BehaviorSubject.create<Boolean>()

    lateinit var mView: ChangePwdView

    override fun attachView(view: ChangePwdView) {
        mView = view
        super.attachView(view)
    }

    override fun onActivityCreated() {
        super.onActivityCreated()

        // old password input
        addJob {
            // BehaviorSubjects replay their latest value, so text typed before these subscriptions
            // exist is still checked once they attach.
            inputOldPwdSubject.prepareInput()
                .map { it.toString() }
                .prepareSubscription()
                .subscribe(OldPwdValidConsumer(this), SilentOldPwdErrorConsumer)
        }

        // password input, checked against the password rule
        addJob {
            inputPwdSubject.prepareInput()
                .map(ToStringMapper2)
                .prepareSubscription()
                .subscribe(PwdInputChecker(this), SilentFailureConsumer)
        }

        // onTextChanged for pair on password & password-confirm
        addJob {
            // combineLatest emits nothing until both fields have emitted at least once, so no
            // mismatch hint can appear before both have had a text event.
            Observable.combineLatest(inputPwdSubject, inputPwdConfirmSubject, PwdPairCombiner2)
                .prepareInput()
                .prepareSubscription()
                .subscribe(ConfirmPwdConsumer(this), SilentErrorHandler)
        }

        // combine password and password confirm validity
        addJob {
            // isValidOldPwd is not part of this combination, so the old password is only checked
            // when checkPwdInputs runs.
            Observable.combineLatest(isValidPwd, isValidPwdConfirm, BothTrueCombiner)
                .subscribe(SubmitEnableConsumer(this), ThrowableDropper)
        }
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
    }

    override fun onViewAttached() {
        mView.launchForgetPwd()
    }

    override fun updateRepoComponent(token: Any) {
        // A token of any other type is ignored.
        if (token is AppApi) memberRepo.setApiService(token)
    }

    override fun checkPwdInputs(oldPwd: String, pwd: String, pwdConfirm: String) {
        model.oldPwd = oldPwd
        model.newPwd = pwd
        model.confirmPwd = pwdConfirm

        // Only the old password's emptiness is checked here; the new password and confirmation are
        // not checked again.
        val validOldPwd = oldPwd.isNotEmpty().also {
            if (!it) {
                isValidOldPwd.onNext(false)
                mView.showOldPwdErrorHint(context.getString(R.string.alert_input_oldPwd_empty))
            }
        }

        if (validOldPwd) {
            addJob(ChangePwdAction(this))
        }
    }
}
