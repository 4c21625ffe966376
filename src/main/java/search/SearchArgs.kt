package search

import java.io.Serializable

/**
 * What a search screen opens with: the keyword to search and the result tab (0 comic, 1 animate,
 * 2 fiction).
 */
class SearchArgs : Serializable {

    var keyword: String = ""

    var type: Int = 0
}
