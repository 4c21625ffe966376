package app.reader.page.anim

/**
 * The way a page turn goes: to the next page, to the previous one, or none picked yet.
 */
enum class Direction {
    NONE, NEXT, PREV
}
