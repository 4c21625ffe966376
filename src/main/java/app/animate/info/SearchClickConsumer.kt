/*
 * RxJava Consumer that, on any emission, asks the fragment to launch a search using the publisher
 * of the AnimateBean held in its args.
 */
package app.animate.info

import com.tormetra.activity.animate.intro.episode.AnimateInfoFragment
import io.reactivex.functions.Consumer

class SearchClickConsumer(
        private val fragment: AnimateInfoFragment
) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.launchSearchActivity(fragment.args.animateBean.publisher)
    }
}
