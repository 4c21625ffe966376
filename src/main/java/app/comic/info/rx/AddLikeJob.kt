package app.comic.info.rx

import com.tormetra.model.bean.ComicBean
import n0.b.n.b

class AddLikeJob (
    val presenter: DomainViewModelImpl,
    val comicBean: ComicBean
) : Function0<b> {
    override fun invoke(): b {
        // Passes the comic id unconverted; the remove path converts it to a string.
        return c.j.a.c.b.n.e.j(presenter.comicRepo.addLike(comicBean.getComicId())).a(
            FavoriteResultConsumer(this),
            AddLikeErrorConsumer(this)
        )
    }
}
