/*
 * Invoking sends a remove-like request for the String animateId; FavoriteRemoveConsumer handles
 * the result and ErrorToastConsumerL handles errors.
 */
package app.animate.detail

import app.util.applySchedulers

class RemoveLikeAction(
    val viewModel: StreamViewModel,
    val animateId: String
): () -> Any {

    override fun invoke() =
        viewModel.animateRepo.removeLike(animateId)
            .applySchedulers()
            .subscribe(
                FavoriteRemoveConsumer(this), ErrorToastConsumerL(this)
            )

}
