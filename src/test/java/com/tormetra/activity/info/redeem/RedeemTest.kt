/*
 * Redeems a campaign code through the view model resolved from the app's Koin graph, against a
 * local server started once for the class. A member is first registered through MemberRepository
 * with the verify code the server stored for the phone. The view model's LiveData events are then
 * polled on the main looper. The same code is redeemed twice: the first time gives 7 VIP days and
 * a success dialog, and the second time gives an error hint.
 */
package com.tormetra.activity.info.redeem

import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.config.ApiConstants
import com.tormetra.R
import com.tormetra.activity.info.MemberModel
import com.tormetra.app.AppApplication
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.VerifyCodeBody
import db.MemberRepository
import event.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.phoneKey

/**
 * Redeeming a campaign code, through the view model the app's Koin modules hand out, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class RedeemTest {

    /**
     * One server is shared by every test in the class: it starts before the first test and stops
     * after the last.
     */
    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer().start()
            // The app reads its API base URL from this property, so it is set before any test
            // builds the application.
            System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(ApiConstants.SERVER_PROPERTY)
        }
    }

    @After
    fun tearDown() {
        // The application is terminated, then Koin is stopped, so the next test's application can
        // start a fresh Koin context.
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    /**
     * Resolves from the global Koin context that the application started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Idles the main looper and polls up to 500 times with 10 ms sleeps. getContentIfNotHandled
     * consumes the event, so a second call waits for a new event and does not return the old one.
     */
    private fun <T> await(live: LiveData<Event<T>>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.getContentIfNotHandled()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing arrived")
    }

    private fun register(phone: String) = runBlocking {
        val repo = get<MemberRepository>()
        // The verify code must be requested first: the server only has a code for the phone key
        // after this call, and the !! below depends on it.
        repo.sendVerifyCode(VerifyCodeBody("binding", "886", phone)).first()
        repo.register(RegisterTokenBody("886", phone, "secret1", server.verifyCode(phoneKey("886", phone))!!)).first()
    }

    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    @Test
    fun aCampaignCodeGivesItsVipDaysOnce() {
        register("912345601")
        // The server issues a code worth 7 VIP days.
        val code = server.issueRedeemCode(7)
        val viewModel = get<RedeemCampaignViewModel>()
        viewModel.redeemCampaign(code)
        assertEquals(string(R.string.dialog_redeem_success_msg, "7"), await(viewModel.showNormalDialog).message)
        // After a successful redeem, the member info cached by MemberModel has a non-empty level
        // expiry.
        assertTrue(get<MemberModel>().getUserInfo().level_expiry.orEmpty().isNotEmpty())

        // The same code a second time must fail with existPlanError, not succeed again.
        viewModel.redeemCampaign(code)
        assertEquals(R.string.existPlanError, await(viewModel.errorHint))
    }
}
