package com.tormetra.model.type

/**
 * Keys of an anime's media URLs.
 */
enum class MediaType {
    INTRO,
    LOW,
    HEIGHT
}
