/*
 * Drives a comic list. Item clicks open the comic's detail screen, and like clicks ask the repo to
 * add or remove a like. A confirmed change is sent on the shared comicLikeSubject. This presenter
 * also listens to that subject and updates the matching row, so like changes sent elsewhere reach
 * this list too. attachView must run before any callback that touches mView.
 */
package app.comic.list

import android.content.Context
import app.base.EntityConverter
import app.base.RvPresenter
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.repo.ComicRepo
import app.util.especially
import app.util.handleError

open class ComicListPresenterImpl(
    context: Context,
    baseComicListModel: EntityConverter,
    private val baseComicRepo: ComicRepo
): RvPresenter<ComicEntity, ComicListView>(context, baseComicListModel), ComicListPresenter
{
    // Set only in attachView; any read before that throws UninitializedPropertyAccessException.
    private lateinit var mView: ComicListView

    override fun onActivityCreated()
    {
        super.onActivityCreated()
        addJob {
            // Registered through addJob; errors on the subject go to IgnoreErrorConsumer and are
            // dropped.
            AppApplication.comicLikeSubject.subscribe({
                mView.run {
                    updateComicLikeItem(it.comicId, it.isFavorite)
                }
            }, IgnoreErrorConsumer)
        }
    }

    override fun attachView(view: ComicListView) {
        this.mView = view
        super.attachView(view)
    }

    override fun onItemClick(position: Int, item: ComicEntity) {
        item.run {
            mView.launchComicDetailFragment(bean)
        }
    }

    override fun onClickLike(position: Int, comicId: Int, status: Boolean) {
        // False means not yet liked, so add. For example, comicId 42 with status false calls
        // addLike(42); a true result then sends comicId 42 with isFavorite true.
        if (status == false) {
            addJob {
                baseComicRepo.addLike(comicId)
                    .especially()
                    .subscribe({
                        // Only a true result is sent; a false result changes nothing in the list.
                        if (it) {
                            AppApplication.comicLikeSubject.onNext(ComicBean().apply {
                                this.comicId = comicId
                                this.isFavorite = true
                            })
                        }
                    }, {
                        handleError(it)
                    })
            }
        } else comicId.toString().apply {
            addJob {
                baseComicRepo.removeLike(this)
                    .especially()
                    .subscribe({
                        if (it) {
                            AppApplication.comicLikeSubject.onNext(ComicBean().apply {
                                this.comicId = toInt()
                                this.isFavorite = false
                            })
                        }
                    }, {
                        handleError(it)
                    })
            }
        }
    }
}
