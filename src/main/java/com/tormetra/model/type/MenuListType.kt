package com.tormetra.model.type

/**
 * Which list a list screen shows.
 */
enum class MenuListType {
    HOME,
    NEW,
    RANK,
    CATEGORY,
    THEME,
    RECOMMEND,
    SERIAL,
    END,
    SEARCH_TAG,
    SEARCH_AUTHOR,
    MENU_NEW,
    MENU_RANK,
    MENU_COMMEND,
    MENU_CLASSIFY
}
