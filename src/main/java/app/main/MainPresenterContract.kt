/*
 * Presenter contract for a MainViewContract. It exposes the floating button's position and
 * expanded state and the announcement dialog data, and it handles dialog clicks and the button's
 * show, hide, touch and state updates.
 */
package app.main

import app.base.ViewLifecycle

import com.tormetra.model.bean.DialogBean
import com.tormetra.view.MoveFloatingActionButton

interface MainPresenterContract : ViewLifecycle<MainViewContract> {
    val fabPosition: MoveFloatingActionButton.Position
    val isFabExpanded: Boolean
    val announceBean: DialogBean

    fun handleDialogClick(dialogBean: DialogBean)

    fun setFabPosition(position: MoveFloatingActionButton.Position)

    fun updateFabState()

    fun showFab()

    fun hideFab()

    fun onFabTouch()
}
