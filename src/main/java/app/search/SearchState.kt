/*
 * A serializable holder for the current search keyword and its result count.
 */
package app.search

import java.io.Serializable

class SearchState : Serializable {

    var keyword = ""

    var resultTotal = 0

}
