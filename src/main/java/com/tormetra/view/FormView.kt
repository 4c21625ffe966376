package com.tormetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

/**
 * A vertical form of home sections. Each [ItemView] inflates its own layout, named by
 * [ItemView.getLayoutId].
 */
class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    abstract class ItemView(val context: Context) {

        @LayoutRes
        abstract fun getLayoutId(): Int

        /** The inflated layout; [itemView] and [rootView] are the same view. */
        val view: View = LayoutInflater.from(context).inflate(getLayoutId(), null, false)

        val itemView: View get() = view

        val rootView: View get() = view
    }
}
