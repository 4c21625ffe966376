/*
 * Marks the owning task's presenter state as synced when the Unit result arrives.
 */
package app.domain

import io.reactivex.functions.Consumer

class FlagConsumer(private val owner: AdvertFetchTask) : Consumer<Unit> {
    override fun accept(unit: Unit?) {
        owner.owner.apply {
            state.isSynced = true
        }
    }
}
