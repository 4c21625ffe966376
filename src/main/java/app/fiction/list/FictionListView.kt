/*
 * Lets the presenter refresh one item's like or history flag by fiction id, or open the reader.
 */
package app.fiction.list

import app.base.ListViewContract
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionEntity

interface FictionListView : ListViewContract<FictionEntity> {

  fun updateFictionLikeItem(fictionId: Int, isLiked: Boolean)

  fun updateHistoryItem(fictionId: Int, isRecord: Boolean)

  fun launchFictionReader(fiction: FictionBean)

}
