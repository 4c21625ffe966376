package db

import api.ApiResult
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.data.repo.FictionRepoImpl.CategoryDataResp
import com.tormetra.data.repo.FictionRepoImpl.ListDataResp
import com.tormetra.data.repo.FictionRepoImpl.ListQueryArgs
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.FictionHomeResp
import kotlinx.coroutines.flow.Flow

/**
 * The novel data the screens ask for (FictionRepoImpl). Each call is a cold flow that sends one
 * request when collected and emits its answer.
 */
interface FictionRepository {

    /** The newest novels of one type. */
    fun getFictionList(args: ListQueryArgs): Flow<ApiResult<ListDataResp, ErrorResp>>

    /** A category's novels of one type, sorted. */
    fun getCategoryList(args: ListQueryArgs): Flow<ApiResult<CategoryDataResp, ErrorResp>>

    fun getRankList(args: ListQueryArgs): Flow<ApiResult<ListDataResp, ErrorResp>>

    fun report(reportBody: ReportBody): Flow<ApiResult<Boolean, ErrorResp>>

    /** Takes the novels [ids] (joined by ",") out of the member's likes. */
    fun deleteByIds(ids: String): Flow<ApiResult<Boolean, ErrorResp>>

    /** A novel's summary, with its text files and the member's reading record. */
    fun getDetail(id: Int): Flow<ApiResult<FictionBean, ErrorResp>>

    /** Adds the novel [id] to the member's likes. */
    fun getCategoryItem(id: Int): Flow<ApiResult<Boolean, ErrorResp>>

    /** A home theme's novels ([categoryId] is the theme id). */
    fun getCategoryPage(categoryId: Int, page: Int): Flow<ApiResult<ListDataResp, ErrorResp>>

    fun getHomeData(): Flow<ApiResult<FictionHomeResp, ErrorResp>>

    /** The categories. */
    fun getRecommend(): Flow<ApiResult<List<CategoryItemEntity>, ErrorResp>>

    fun getTypes(): Flow<ApiResult<List<FictionTypeBean>, ErrorResp>>

    /** The text of a novel file. */
    fun getByUrl(url: String): Flow<ApiResult<String, ErrorResp>>
}
