/*
 * Serializable pairing of a comic domain with its selection flag.
 */
package app.comic.intro.presenter

import app.domain.model.Domain.ComicDomain
import java.io.Serializable

data class LineTagItem(
    var isSelected: Boolean,
    val data: ComicDomain
) : Serializable
