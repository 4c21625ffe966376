package app.fiction.reader

import android.view.View
import com.tormetra.R
import com.tormetra.activity.fiction.reader.book.ReadMenu
import io.reactivex.functions.Consumer

/**
 * Hides the read menu when the reader info is shown, otherwise shows the reader info.
 */
class ReaderInfoToggleConsumer(val owner: ReaderMenuFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		// The visibility of reader_info decides the direction: visible closes the menu, hidden
		// shows it.
		if (owner.findViewById<View>(R.id.reader_info).visibility == View.VISIBLE) {
			owner.findViewById<ReadMenu>(R.id.read_menu).runMenuOut()
		} else {
			owner.findViewById<ReadMenu>(R.id.read_menu).run {
				// Made visible before the animation starts so menuTopIn plays on a drawn view.
				findViewById<View>(R.id.reader_info).visibility = View.VISIBLE
				findViewById<View>(R.id.reader_info).startAnimation(menuTopIn)
			}
		}
	}
}
