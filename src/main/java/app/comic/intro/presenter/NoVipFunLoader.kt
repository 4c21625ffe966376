/*
 * Starts the no-VIP data request, maps the result through NoVipFunMapper and sends success and
 * errors to their consumers. invoke returns the subscription.
 */
package app.comic.intro.presenter

import app.util.applySchedulers

internal class NoVipFunLoader(val viewModel: ComicDetailViewModel) : () -> Any {
    override fun invoke(): Any {
        return viewModel.appRepo.getNoVipFunData().map(NoVipFunMapper(this)).applySchedulers()
                .subscribe(NoVipFunConsumer(this), ErrorLogConsumer(this))
    }
}
