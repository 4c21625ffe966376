package qa

import java.io.Serializable

/**
 * A tag, author or theme list to open: its title (the tag or author searched) and the theme's id.
 */
class SearchTagArgs(
    val title: String = "",
    val themeId: Int = -1,
    val type: Int = 0
) : Serializable
