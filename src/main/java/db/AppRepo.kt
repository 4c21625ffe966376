package db

import api.ApiResult
import app.di.AppModel
import app.network.JsonUtils
import com.google.gson.JsonObject
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.response.AppInfoResp
import kotlinx.coroutines.flow.flow
import model.NoticePage
import ob.MemberService
import org.koin.core.component.inject

/**
 * The app's calls for the coroutine screens: app info, the member's functions, the ad config, the
 * promoted games and the member's notices. What the app keeps of them is kept in [AppModel].
 */
class AppRepo : BaseRepository() {

    private val memberModel by inject<MemberModel>()

    private val appModel by inject<AppModel>()

    private val service by inject<MemberService>()

    private val token get() = memberModel.getToken()

    /** The app info; a success is kept in AppModel's files. */
    fun getAppInfo() = flow {
        val result = request<AppInfoResp> { service.getAppInfo(token) }
        (result as? ApiResult.Success)?.data?.success?.let { appModel.saveAppInfo(it) }
        emit(result)
    }

    /** The member's functions, VIP-only ones closed; the list is kept in the file AppModel reads. */
    fun getFunctionConfig() = flow {
        emit(request({ service.getFunctions(token) }) { body ->
            JsonUtils.toJsonObject(body).also { appModel.saveFunctionData(it["success"].toString(), appModel.vipFunFilePath) }
        })
    }

    fun getAdConfig() = flow { emit(request<JsonObject> { service.getAdConfig(token) }) }

    fun gameListFlow(prefix: String?) = flow {
        emit(request({ service.getGames(token, prefix) }) { body ->
            val games = JsonUtils.getJsonObject(body, "success")?.getAsJsonArray("data")
            gson.fromJson(games, Array<AdModeDataBean>::class.java)?.toList().orEmpty()
        })
    }

    fun messageNotice(page: Int) = flow {
        emit(request({ service.getMessageNotices(token, 10, page) }) { body ->
            gson.fromJson(JsonUtils.getJsonObject(body, "success"), NoticePage::class.java)
        })
    }
}
