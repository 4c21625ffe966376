package com.tormetra.model.type

/**
 * Reordering entries changes their ordinal values.
 */
enum class ContentType {
    COMIC,      // 漫畫
    ANIMATE,    // 動畫
    FICTION     // 輕小說
}
