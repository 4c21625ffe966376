/*
 * Handles the remove-like result: only a true result emits a bean marked not favorite on the
 * shared like subject, turning the job's string id back into an Int.
 */
package app.fiction.list

import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Consumer

class LikeRemovedConsumer(private val owner: RemoveLikeJob) : Consumer<Any> {

  // fictionId -> isFavorite
  override fun accept(o: Any) {
    val isRemoved = o as Boolean

    if (isRemoved) {
      val fiction = FictionBean().apply {
        id = owner.fictionId.toInt()
        isFavorite = false
      }

      AppApplication.fictionLikeSubject.onNext(fiction)
    }
  }

}
