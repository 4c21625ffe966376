/*
 * On any event, opens a new list fragment for the type held in the fragment's args params.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicInfoFragment
import io.reactivex.functions.Consumer

class ListNavigationConsumer(private val fragment: ComicInfoFragment) : Consumer<Any> {

    override fun accept(any: Any) {
        fragment.run { launchNewListFragment(args.params.type) }
    }
}
