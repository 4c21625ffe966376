/*
 * On each event, flips the selected state of the intro toolbar line layout and passes the new
 * state to the fragment's animation. The fragment's view must already exist, or the view!! call
 * throws.
 */
package app.comic.intro.presenter

import android.widget.LinearLayout
import com.tormetra.R
import com.tormetra.activity.comic.intro.ComicIntroFragment
import io.reactivex.functions.Consumer

class ToolbarLineToggleConsumer(viewer: ComicIntroFragment) : Consumer<Any> {

    private val viewer = viewer

    override fun accept(t: Any) {
        (viewer.view!!.findViewById(R.id.intro_toolbar_line) as LinearLayout).apply {
            isSelected = !isSelected
            viewer.setAnimation(isSelected)
        }
    }
}
