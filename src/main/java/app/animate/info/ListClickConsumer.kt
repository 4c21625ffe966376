/*
 * RxJava Consumer that, on any emission, asks the fragment to open a new list fragment for the
 * type of the AnimateBean held in its args.
 */
package app.animate.info

import com.tormetra.activity.animate.intro.episode.AnimateInfoFragment
import io.reactivex.functions.Consumer

class ListClickConsumer(
        private val fragment: AnimateInfoFragment
) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.launchNewListFragment(fragment.args.animateBean.type)
    }
}
