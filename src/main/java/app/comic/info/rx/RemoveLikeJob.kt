package app.comic.info.rx

import com.tormetra.model.bean.ComicBean
import io.reactivex.disposables.Disposable

class RemoveLikeJob(
    val presenter: DomainViewModelImpl,
    val comicBean: ComicBean
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Comic id is converted to a string here, unlike addLike, before the remove request.
        return c.j.a.c.b.n.e.j(presenter.comicRepo.removeLike(comicBean.getComicId().toString())).subscribe(
            RemoveLikeResultConsumer(this),
            RemoveLikeErrorConsumer(this)
        )
    }
}
