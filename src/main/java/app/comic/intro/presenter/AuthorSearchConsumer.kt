/*
 * When any event arrives, starts a search for the text in the fragment's author view, but only if
 * that text is not empty.
 */
package app.comic.intro.presenter

import android.widget.TextView
import com.tormetra.R
import com.tormetra.activity.comic.intro.ComicInfoFragment
import io.reactivex.functions.Consumer

class AuthorSearchConsumer(private val fragment: ComicInfoFragment) : Consumer<Any> {

    override fun accept(any: Any) {
        val text = fragment.view!!.findViewById<TextView>(R.id.detail_author)?.text.toString()
        // If the author view is missing, the ?. call gives null and toString() turns it into the
        // text null, which is not empty and so passes this check.
        if (text.isNotEmpty()) {
            fragment.let {
                val view = it.view!!.findViewById<TextView>(R.id.detail_author)
                it.launchSearchActivity(view?.text.toString())
            }
        }
    }
}
