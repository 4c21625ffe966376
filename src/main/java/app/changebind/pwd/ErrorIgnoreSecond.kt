package app.changebind.pwd

import io.reactivex.functions.Consumer

// Swallows errors of the subscription
object ErrorIgnoreSecond: Consumer<Throwable>{
    /**
     * The subscription still ends after an error; nothing further is delivered.
     */
    override fun accept(aThrowable: Throwable){}
}
