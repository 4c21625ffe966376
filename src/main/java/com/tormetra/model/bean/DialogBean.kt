/*
 * Immutable announcement dialog data built step by step through Builder: each setter stores one
 * value and returns the builder, and build passes all of them to the private constructor. Values
 * that are never set keep the builder's defaults: empty strings, posEvent 0 and no click listener.
 */
package com.tormetra.model.bean

import android.view.View

/**
 * An announcement dialog: posEvent and openUrl are what its positive button does.
 */
class DialogBean private constructor(
    val title: String,
    val subTitle: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String?,
    val posEvent: Int,
    val openUrl: String,
    val positiveButtonClickListener: View.OnClickListener?
) {

    class Builder {
        private var title = ""
        private var subTitle = ""
        private var message = ""
        private var positiveButton = ""
        /**
         * Only negativeButton(null) makes this null; left unset, it is an empty string.
         */
        private var negativeButton: String? = ""
        private var posEvent = 0
        private var openUrl = ""
        private var listener: View.OnClickListener? = null

        fun title(title: String) = apply { this.title = title }

        fun subTitle(subTitle: String) = apply { this.subTitle = subTitle }

        fun message(message: String) = apply { this.message = message }

        fun positiveButton(text: String) = apply { positiveButton = text }

        fun negativeButton(text: String?) = apply { negativeButton = text }

        fun posEvent(event: Int) = apply { posEvent = event }

        fun openUrl(url: String) = apply { openUrl = url }

        fun positiveButtonClickEvent(listener: View.OnClickListener) = apply { this.listener = listener }

        /**
         * Each call creates a new DialogBean from the current values, so one builder can produce
         * several beans, and later setter calls do not change beans already built.
         */
        fun build() = DialogBean(title, subTitle, message, positiveButton, negativeButton, posEvent, openUrl, listener)
    }
}
