/*
 * Error handler for the category list that drops every Throwable silently.
 */
package app.main.headertab

import io.reactivex.functions.Consumer

object CategoryListErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
