/*
 * On any emitted event, calls launchForgetPwdActivity on the holder's outer object.
 */
package app.changebind.pwd

import io.reactivex.functions.Consumer

class ForgetPwdClickConsumer(private val outer:ForgetPwdCaptureHolder):Consumer<Any>{
    override fun accept(aAny: Any){
        outer.outer.launchForgetPwdActivity()
    }
}
