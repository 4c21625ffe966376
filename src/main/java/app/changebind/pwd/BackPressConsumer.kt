/*
 * Turns any emitted event into a back press on the host activity, if one is attached.
 */
package app.changebind.pwd

import io.reactivex.functions.Consumer

class BackPressConsumer(private val outer:BackCaptureHolder):Consumer<Any>{
    override fun accept(aAny: Any){
        outer.outer.activity?.onBackPressed()
    }
}
