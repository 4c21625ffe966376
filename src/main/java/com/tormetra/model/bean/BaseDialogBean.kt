/*
 * Holds the content of a dialog: a title, an optional subtitle, a message, an optional image URL,
 * an optional negative button and a required positive button. The nested Builder starts from
 * defaults, is changed through chained setters, and build() turns its current values into the
 * immutable bean.
 */
package com.tormetra.model.bean

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

data class BaseDialogBean(
    val title: String,
    val subTitle: String?,
    val message: String,
    val imageUrl: String?,
    val negButton: ButtonBean?,
    val posButton: ButtonBean,
) {

    /**
     * The event field holds a function type, so serializing this class needs a contextual
     * serializer for that type registered at runtime; without one, kotlinx.serialization throws.
     */
    @Serializable
    data class ButtonBean(
        val name: String,
        val buttonColor: Int = android.R.color.holo_blue_light,
        @Contextual
        val event: () -> Unit,
    )

    /**
     * Every field has a default, including a positive button with an empty name and a no-op event,
     * so build() works even when no setter was called.
     */
    data class Builder(
        var title: String = "",
        var subTitle: String? = null,
        var message: String = "",
        var imageUrl: String? = null,
        var negButton: ButtonBean? = null,
        var posButton: ButtonBean = ButtonBean(
            name = "",
            event = {}
        ),
    ) {

        // Reads the builder's current values, so calling build() again after more setters gives a
        // separate bean.
        fun build() = BaseDialogBean(
            title = title,
            subTitle = subTitle,
            message = message,
            imageUrl = imageUrl,
            negButton = negButton,
            posButton = posButton,
        )

        // Each setter returns the builder through apply, which lets calls be chained, such as
        // title("A").message("B").build().
        fun title(title: String) = apply { this.title = title }

        fun subTitle(subTitle: String) = apply { this.subTitle = subTitle }

        fun message(message: String) = apply { this.message = message }

        fun imageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }

        fun negButton(bean: ButtonBean?) = apply { this.negButton = bean }

        fun posButton(bean: ButtonBean) = apply { this.posButton = bean }

    }

}
