package com.tormetra.activity.comic.reader.model

import java.io.Serializable

/**
 * A chapter in the reader: its title, page count, comic id and position in the directory.
 */
data class Chapter(
    val title: String,
    val pages: Int,
    val comicId: Int,
    val number: Int
) : Serializable
