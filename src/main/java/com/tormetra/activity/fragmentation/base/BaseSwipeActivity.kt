/*
 * Base swipe-back activity that sets its content view, uses horizontal fragment transitions and
 * forwards resume and pause to AppContext when AppContext is enabled. Subscriptions added through
 * addJob are held in one CompositeDisposable that is cleared in onDestroy.
 */
package com.tormetra.activity.fragmentation.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import app.ad.helper.AdHelper
import com.sdk.app.core.lifecycle.AppContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseSwipeActivity : SwipeBackActivity() {

    @LayoutRes
    open fun getLayoutId() : Int = -1

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // A -1 layout id falls back to a blank layout, so subclasses that do not override
        // getLayoutId still get a content view.
        if (getLayoutId() == -1) {
            setContentView(R.layout.widget_blank_layout)
        } else {
            setContentView(getLayoutId())
        }
        swipeBackLayout.setEdgeOrientation(1)
    }

    override fun onCreateFragmentAnimator() : FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    open fun onFinishActivity() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Both onResume and onPause throw NullPointerException unless AdHelper.instance has
        // already been set up.
        if (AdHelper.instance == null) {
            throw NullPointerException()
        }
        when {
            AppContext.isEnabled() -> AppContext.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (AdHelper.instance == null) {
            throw NullPointerException()
        }
        when {
            AppContext.isEnabled() -> AppContext.onPause(this)
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Use this method to make subscriptions
     *
     * @param job to be started
     */
    fun addJob(job : () -> Disposable) {
        // The job starts at once, and its Disposable is kept until onDestroy clears the container.
        disposables.add(job())
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
