/*
 * Handles a successful password check by telling the view to launch the register activity.
 */
package app.changebind.pwd

import io.reactivex.functions.Consumer

class RegisterNavConsumer(private val outer:ChangeMobilePresenter):Consumer<Any>{
    override fun accept(aAny: Any){
        val pwd = aAny as String
        outer.mView.launchRegisterActivity()
    }
}
