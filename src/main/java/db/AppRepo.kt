package db

import ads.AdModel
import api.ApiResult
import app.di.AppModel
import app.network.JsonUtils
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.datastore.Announcement
import com.tormetra.model.datastore.SignInReward
import com.tormetra.model.response.AnnounceResp
import com.tormetra.model.response.AppInfoResp
import com.tormetra.model.response.SignInRewardResp
import com.tormetra.model.response.VipFunDialogResponse
import com.tormetra.model.response.VipFunResponse
import module.FunctionModule
import kotlinx.coroutines.flow.flow
import model.NoticePage
import za.IntroModel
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

    private val functionModule by inject<FunctionModule>()

    private val adModel by inject<AdModel>()

    private val token get() = memberModel.getToken()

    /** The app info; a success is kept in AppModel's files. */
    fun getAppInfo() = flow {
        val result = request<AppInfoResp> { service.getAppInfo(token) }
        (result as? ApiResult.Success)?.data?.success?.let { appModel.saveAppInfo(it) }
        emit(result)
    }

    /** The announcement, kept in AppModel's file for the main shell's pop-up. */
    fun getAnnouncement() = flow {
        val result = request<AnnounceResp> { service.getAnnouncement(token) }
        (result as? ApiResult.Success)?.data?.success?.run {
            appModel.announcementStore.save(Announcement(title, subtitle, message, image, negativeButton, positiveButton, extend, event))
        }
        emit(result)
    }

    /** The seven days' sign-in rewards, kept in AppModel's file for the sign-in dialog. */
    fun getSignInReward() = flow {
        val result = request<SignInRewardResp> { service.getSignInReward(token) }
        (result as? ApiResult.Success)?.data?.success?.let { rewards ->
            appModel.signInRewardStore.save(SignInReward(rewards.data.map { SignInReward.Data(it.day, it.text, it.type) }))
        }
        emit(result)
    }

    /**
     * The member's functions, VIP-only ones closed, and the dialogs for them: kept by FunctionModule
     * and in the files AppModel reads.
     */
    fun getFunctionConfig() = flow {
        val dialogs = request({ service.getFunctionDialogs(token) }) { body -> JsonUtils.getArray(body, "success") }
        (dialogs as? ApiResult.Success)?.data?.let { list ->
            appModel.saveFunctionData(list.toString(), appModel.vipFunDialogFilePath)
            functionModule.saveDialogs(gson.fromJson(list, Array<VipFunDialogResponse>::class.java).toList())
        }
        emit(request({ service.getFunctions(token) }) { body ->
            JsonUtils.toJsonObject(body).also { json ->
                val list = json.getAsJsonArray("success")
                appModel.saveFunctionData(list.toString(), appModel.vipFunFilePath)
                functionModule.saveFunctions(gson.fromJson(list, Array<VipFunResponse>::class.java).toList())
            }
        })
    }

    /** The ad config, kept by AdModel. */
    fun getAdConfig() = flow {
        emit(request({ service.getAdConfig(token) }) { body ->
            JsonUtils.toJsonObject(body).also { json -> json.getAsJsonObject("success")?.let { adModel.saveAdConfig(it) } }
        })
    }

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

    /** The official notices the notice screen lists. */
    fun officialNoticeFlow() = flow {
        emit(request({ service.getOfficialNotices(token) }) { body ->
            gson.fromJson(JsonUtils.getJsonObject(body, "success"), IntroModel::class.java)
        })
    }
}
