package app.changebind.pwd

import io.reactivex.functions.Consumer

// Swallows errors of the subscription
object ErrorIgnoreFirst:Consumer<Throwable>{
    /**
     * Supplying any onError consumer keeps RxJava from raising OnErrorNotImplementedException.
     */
    override fun accept(aThrowable: Throwable){}
}
