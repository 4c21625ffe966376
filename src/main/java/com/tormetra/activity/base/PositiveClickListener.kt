/*
 * Passes the positive button's click on to the DialogBean's listener, if one is set.
 */
package com.tormetra.activity.base

import android.view.View

import com.tormetra.model.bean.DialogBean

class PositiveClickListener(
    private val bean: DialogBean
) : View.OnClickListener {

  override fun onClick(view: View?) {
    bean.positiveButtonClickListener?.onClick(view)
  }
}
