/*
 * Checks that the token saved on registration outlives the Koin container. The test registers
 * through the repository, then stops Koin and starts it again over the same application, so a new
 * repository and MemberModel must read the token back from the DataStore file. The restarted
 * container then fetches and stores the member's info using that token.
 */
package db

import api.ApiResult
import app.network.config.ApiConstants
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.response.TokenResp
import com.tormetra.model.response.UserInfoResp
import di.AppModules
import di.networkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import server.phoneKey

/** The member's account through the repository Koin hands out, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MemberRepositoryTest {

    private val server = AppServer().start()

    /**
     * Loads only the network and account modules; the test calls start again midway to simulate a
     * restart.
     */
    private fun start() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, AppModules.account) }
    }

    /**
     * Resolved on every use, so after the restart it returns the new container's repository.
     */
    private val repo: MemberRepository get() = GlobalContext.get().get()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        start()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun dataStoreTokenKeptAcrossANewRepositoryInstance() = runBlocking {
        assertTrue(repo.sendVerifyCode(VerifyCodeBody("binding", "886", "912345678")).first() is ApiResult.Success)
        // The verify code is taken from the server's state, because the client never sees it.
        val code = server.verifyCode(phoneKey("886", "912345678"))!!
        val registered = repo.register(RegisterTokenBody("886", "912345678", "secret1", code)).first()
        val token = (registered as ApiResult.Success<TokenResp>).data.success!!.token

        // The next start: a new container, repository and member model over the same DataStore file.
        stopKoin()
        start()
        // The token is read back with the "Bearer " prefix added.
        assertEquals("Bearer $token", GlobalContext.get().get<MemberModel>().getToken())
        val info = repo.getUserInfo().first() as ApiResult.Success<UserInfoResp>
        assertEquals("912345678", info.data.success!!.phone)
        // After getUserInfo, MemberModel holds the same phone number.
        assertEquals("912345678", GlobalContext.get().get<MemberModel>().getUserInfo().phone)
    }
}
