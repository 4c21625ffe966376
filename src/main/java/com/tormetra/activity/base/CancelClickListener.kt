/*
 * Cancels the given announcement dialog when its button is clicked.
 */
package com.tormetra.activity.base

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.tormetra.model.bean.DialogBean

class CancelClickListener(
    bean: DialogBean,
    private val dialog: AlertDialog
) : View.OnClickListener {

  override fun onClick(view: View?) {
    dialog.cancel()
  }
}
