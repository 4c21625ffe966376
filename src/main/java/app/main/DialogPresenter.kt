/*
 * Presenter contract that adds a positive-button handler for dialogs shown on a MainView.
 */
package app.main

import app.base.ViewLifecycle

import com.tormetra.model.bean.DialogBean

interface DialogPresenter : ViewLifecycle<MainView> {
  fun onClickPosButton(dialogBean: DialogBean)
}
