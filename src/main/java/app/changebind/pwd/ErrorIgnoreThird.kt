package app.changebind.pwd

import io.reactivex.functions.Consumer

// Swallows errors of the subscription
object ErrorIgnoreThird: Consumer<Throwable>{
    /**
     * No logging or user feedback happens here; the error is dropped.
     */
    override fun accept(aThrowable: Throwable){}
}
