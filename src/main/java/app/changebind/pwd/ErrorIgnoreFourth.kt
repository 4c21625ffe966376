package app.changebind.pwd

import io.reactivex.functions.Consumer

// Swallows errors of the subscription
object ErrorIgnoreFourth: Consumer<Throwable>{
    /**
     * After an error the source stops; later events are not delivered.
     */
    override fun accept(aThrowable: Throwable){}
}
