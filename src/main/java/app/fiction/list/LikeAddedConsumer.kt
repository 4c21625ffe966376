/*
 * Handles the add-like result: only a true result builds a bean with the job's id marked favorite
 * and emits it on the shared like subject, while false emits nothing.
 */
package app.fiction.list

import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Consumer

class LikeAddedConsumer(private val owner: AddLikeJob) : Consumer<Any> {

  // fictionId -> isFavorite
  override fun accept(o: Any) {
    val isAdded = o as Boolean

    if (isAdded) {
      val fiction = FictionBean().apply {
        id = owner.fictionId
        isFavorite = true
      }

      AppApplication.fictionLikeSubject.onNext(fiction)
    }
  }

}
