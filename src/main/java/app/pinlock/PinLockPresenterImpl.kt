/*
 * Drives the PIN lock screen as a small state machine on model.status. When the view is created it
 * picks the mode: the args can force VERIFY_PWD, otherwise the model's stored mode is kept. Then
 * it sets the titles. Each entered PIN is handled according to the current mode. SET_PWD stores
 * the PIN, closes the screen and posts an RxBus event. VERIFY_RESET_PWD checks the old PIN and, on
 * a match, switches to SET_PWD, so the next entry becomes the new PIN. VERIFY_PWD checks the PIN
 * and posts success. attachView must run before any other method because mView is lateinit.
 */
package app.pinlock

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.eventbus.RxBus
import com.tormetra.R

class PinLockPresenterImpl(
        context: Context,
        private val model: PinLockModel,
        private var args: PinLockArgs
) : BasePresenter<PinLockView>(context, model), PinLockPresenter {

    /**
     * Holds the view set in attachView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: PinLockView

    override fun attachView(view: PinLockView) {
        this.mView = view
        super.attachView(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The args can only move the mode to VERIFY_PWD; any other requested status leaves the
        // mode the model chose in its init block.
        if (args.status == PinLockStatus.VERIFY_PWD) {
            model.status = PinLockStatus.VERIFY_PWD
        }
        // The view is initialised before the titles are pushed to it.
        mView.initView()
        updateTitles()
        if (model.status == PinLockStatus.VERIFY_PWD
                && model.pinCode.isNotEmpty()) {
            /** 已設置過PIN碼, 不需處理 **/
        } else {
            // Verifying while no PIN is stored: the lock flag and the PIN are cleared, and the
            // mode stays VERIFY_PWD.
            if (model.status == PinLockStatus.VERIFY_PWD) {
                /** 驗證狀態下PIN碼為空, 重設PIN碼設定 **/
                model.pinLockSet = false
                model.pinCode = ""
            }
        }
    }

    /**
     * The outcome depends on the mode at the moment of entry, which an earlier entry in
     * VERIFY_RESET_PWD may have changed.
     */
    override fun onPinEntered(pin: String) {
        when (model.status) {
            PinLockStatus.SET_PWD -> {
                /** 設置初次輸入 **/
                model.pinCode = pin
                // The first entry is saved as the PIN directly, with no second confirming entry.
                mView.finishActivity()
                /** 設置PIN碼成功 **/
                RxBus.post("SET_PWD_FROM_SCREEN_LOCK_ENABLE", true)
            }
            // Example: the stored PIN is "1234". Entering "1234" switches to SET_PWD and relabels
            // the screen, so entering "5678" next replaces the PIN. Entering "0000" shows the
            // error and stays in this mode.
            PinLockStatus.VERIFY_RESET_PWD -> {
                if (model.pinCode == pin) {
                    model.status = PinLockStatus.SET_PWD
                    updateTitles()
                } else {
                    val errorMessage = model.context.getString(R.string.setting_text_wrong_password)
                    mView.setErrorHintText(errorMessage)
                }
                // The typed digits are cleared after both a match and a mismatch, so the user can
                // enter the next PIN.
                mView.resetPin()
            }
            PinLockStatus.VERIFY_PWD -> {
                if (model.pinCode == pin) {
                    // The success event is posted before the screen is finished.
                    RxBus.post("SCREEN_LOCK_TYPING_PASSWORD_SUCCEED", true)
                    mView.finishActivity()
                } else {
                    val errorMessage = model.context.getString(R.string.setting_text_wrong_password)
                    mView.setErrorHintText(errorMessage)
                }
                mView.resetPin()
            }
        }
    }

    override fun clearErrorHint() {
        // Sets the hint to an empty string, which clears it.
        mView.setErrorHintText("")
    }

    override fun updateRepoComponent(component: Any) {
    }

    /**
     * Maps the current mode to a toolbar title and a prompt. It is called again after a successful
     * old-PIN check so that the labels follow the mode change.
     */
    fun updateTitles() {
        val toolbarTitle = when (model.status) {
            PinLockStatus.SET_PWD -> model.context.getString(R.string.setting_text_password_lock_setting)
            PinLockStatus.VERIFY_RESET_PWD -> model.context.getString(R.string.change_password_lock_settings)
            PinLockStatus.VERIFY_PWD -> model.context.getString(R.string.lock_title)
        }
        mView.setToolbarTitle(toolbarTitle)

        val pinLockTitle = when (model.status) {
            PinLockStatus.SET_PWD -> model.context.getString(R.string.setting_text_enter_password_lock)
            PinLockStatus.VERIFY_RESET_PWD -> model.context.getString(R.string.setting_text_old_password)
            PinLockStatus.VERIFY_PWD -> model.context.getString(R.string.setting_text_verify_password_lock)
        }
        mView.setPinLockTitle(pinLockTitle)
    }
}
