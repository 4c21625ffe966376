/*
 * Invoking sends an add-like request for animateId through the view model's repo;
 * AddFavoriteConsumer handles the result and ErrorToastConsumerO handles errors.
 */
package app.animate.detail

import app.util.applySchedulers

class AddLikeAction(
    val viewModel: StreamViewModel,
    val animateId: Int
): () -> Any {

    override fun invoke() =
        viewModel.animateRepo.addLike(animateId)
            .applySchedulers()
            .subscribe(
                AddFavoriteConsumer(this), ErrorToastConsumerO(this)
            )

}
