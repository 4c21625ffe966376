package app.comic.info.rx

import com.tormetra.model.bean.ComicBean
import n0.b.n.b

class RemoveLikeJob(
    val presenter: DomainViewModelImpl,
    val comicBean: ComicBean
) : Function0<b> {
    override fun invoke(): b {
        // Comic id is converted to a string here, unlike addLike, before the remove request.
        return c.j.a.c.b.n.e.j(presenter.comicRepo.removeLike(comicBean.getComicId().toString())).a(
            RemoveLikeResultConsumer(this),
            RemoveLikeErrorConsumer(this)
        )
    }
}
