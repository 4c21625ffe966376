/*
 * An RxJava consumer that runs the search fragment's support back handling on every emitted value.
 */
package app.search

import com.tormetra.activity.search.SearchFragment
import io.reactivex.functions.Consumer

class SearchBackConsumer<T>(private val fragment: SearchFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        fragment.onBackPressedSupport()
    }

}
