/*
 * After a successful share update, prepares the pager fragment and then queues a ShareUpdateJob
 * for it.
 */
package app.main

import io.reactivex.functions.Consumer

class ShareUpdateSuccessConsumer(private val action: ShareUpdateAction) : Consumer<String> {
    override fun accept(t: String?) {
        ComicPager.prepare(action.fragment)
        val fragment = action.fragment
        fragment.addJob(ShareUpdateJob(fragment))
    }
}
