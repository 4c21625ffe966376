/*
 * Callback that plays a named item from an insertion-ordered map of URL strings.
 */
package app.animate.detail

import java.util.LinkedHashMap

interface UrlPlayer {
    fun play(name: String, urls: LinkedHashMap<String, String>)
}
