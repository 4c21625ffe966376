/*
 * Base activity that sets its content from getLayoutId and falls back to a default layout when a
 * subclass keeps -1. Subclasses register Rx subscriptions through addJob, and onDestroy clears all
 * of them. showAnnounceDialog builds a non-cancelable announcement dialog and wires its buttons to
 * CancelClickListener and PositiveClickListener.
 */
package com.tormetra.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.tormetra.R
import com.tormetra.model.bean.DialogBean

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Activity 基类
 */
abstract class BaseActivity : AppCompatActivity() {

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (getLayoutId() == -1) setContentView(R.layout.activity_base)
    else setContentView(getLayoutId())
  }

  /**
   * 设置布局Id
   *
   * @return -1 使用默认布局
   */
  @LayoutRes
  open fun getLayoutId(): Int {
    return -1
  }

  override fun onDestroy() {
    // Clearing before super disposes every subscription added through addJob, and the composite
    // stays usable afterwards.
    disposables.clear()
    super.onDestroy()
  }

  /**
   * 添加一个订阅
   *
   * @param job 订阅事件
   */
  fun addJob(job: () -> Disposable) {
    // The lambda runs at once, and the Disposable it returns is what gets tracked.
    disposables.add(job.invoke())
  }

  /**
   * 展示App公告
   *
   * @param dialogBean 公告内容
   */
  open fun showAnnounceDialog(dialogBean: DialogBean) {
    // An empty negative-button text selects the two-line layout, and any other text selects the
    // three-line one.
    val view =
        if (dialogBean.negativeButton?.isEmpty()!!) LayoutInflater.from(this).inflate(
            R.layout.dialog_custom_two_line_item,
            null
        )
        else LayoutInflater.from(this).inflate(R.layout.dialog_custom_three_line_item, null)
    val dialog = AlertDialog
        .Builder(this, R.style.AlertDialogTheme)
        .setView(view)
        .setCancelable(false)
        .show()
    // Each lookup uses ?. so that an id missing from the chosen layout is skipped.
    view.findViewById<TextView>(R.id.title)?.text = dialogBean.title
    view.findViewById<TextView>(R.id.subTitle)?.text = dialogBean.subTitle
    view.findViewById<TextView>(R.id.message)?.text = dialogBean.message
    view.findViewById<TextView?>(R.id.btn_nev)?.let {
      it.text = dialogBean.negativeButton
      it.setOnClickListener(CancelClickListener(dialogBean, dialog))
    }
    view.findViewById<TextView>(R.id.btn_pos)?.let {
      it.text = dialogBean.positiveButton
      it.setOnClickListener(PositiveClickListener(dialogBean))
    }
  }

  /**
   * 结束Activity
   */
  open fun onFinishActivity() {
    finish()
  }
}
