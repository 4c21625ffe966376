package com.tormetra.model.type

/**
 * How a section lays out its images.
 */
enum class ImageViewType {
    PORTRAIT,
    RANK,
    RANK2,
    LANDSCAPE_LIST,
    HISTORY_LIST,
    FICTION_LAND3,
    FICTION_LAND4,
    FICTION_RANK1,
    FICTION_RANK2
}
