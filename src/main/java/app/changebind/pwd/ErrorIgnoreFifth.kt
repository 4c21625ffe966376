package app.changebind.pwd

import io.reactivex.functions.Consumer

// Swallows errors of the subscription
object ErrorIgnoreFifth:Consumer<Throwable>{
    /**
     * After an error, validation stops until a new subscription is made.
     */
    override fun accept(aThrowable: Throwable){}
}
