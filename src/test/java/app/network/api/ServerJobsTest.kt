/*
 * Runs the app's Retrofit APIs end to end against an AppServer. JUnit builds a new instance for
 * each test, so every test gets its own server and Koin context, and stop tears both down
 * afterwards. Services come from Koin's global context. body unwraps a call through ErrorHandler's
 * HTTP and response steps and blocks for the first value, throwing any error in the chain. The
 * tests cover registering a device, binding a phone, logging in, paging the newest list, and
 * keyword search.
 */
package app.network.api

import app.api.error.ApiException
import app.util.ErrorHandler
import com.google.gson.Gson
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.SetPwdBody
import com.tormetra.model.response.ComicListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.TokenResp
import io.reactivex.Observable
import app.network.config.ApiConstants
import di.networkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import server.AppServer

/**
 * The account, list and search jobs through the app's Retrofit services, as its networkModule
 * builds them, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    private val server = AppServer().start()
    private val gson = Gson()

    init {
        // The property is set before startKoin, so anything networkModule reads from it while
        // building its services sees this server.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule) }
    }

    /**
     * Looks a service up by its reified type. An unregistered type fails the test at the lookup.
     */
    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        server.stop()
    }

    private fun body(call: Observable<Response<String>>): String =
        ErrorHandler.handleResponse(ErrorHandler.handleHttp(call)).blockingFirst()

    @Test
    fun registerBindLogInAndAWrongPasswordIsRefused() {
        val users = service<UserApi>()
        // Registration with empty fields yields a device token. That token authorises the code and
        // binding calls that follow.
        val device = gson.fromJson(body(users.register(RegisterTokenBody("", "", "", ""))), TokenResp::class.java).success!!.token

        body(users.sendCode(device, "binding", "886", "912345678"))
        // The server hands out the code it issued for "+886 912345678". The !! fails the test if
        // no code was issued.
        body(users.checkCode(device, "binding", server.verifyCode("+886 912345678")!!))
        body(users.bindPhone(device, SetPwdBody("abc123", "abc123")))

        val login = gson.fromJson(body(users.login("", LoginBody(2, "test", "886", "912345678", "abc123"))), TokenResp::class.java)
        // Logging in with the bound phone must yield a new token rather than reuse the device
        // token.
        assertNotEquals(device, login.success!!.token)
        assertTrue(body(users.getUserInfo(login.success!!.token)).contains("\"phone\":\"912345678\""))

        // Only handleHttp is applied here, so the HTTP 400 comes back as a single ApiException
        // instead of being thrown by blockingFirst.
        val refused = ErrorHandler.handleHttp(users.login("", LoginBody(2, "test", "886", "912345678", "abc124")))
            .test().await().errors().single() as ApiException
        assertEquals(400, refused.code)
        // The exception's message holds the error object's JSON. It is wrapped in {"error":…} so
        // that Gson can read it as ErrorResp.
        assertEquals("Wrong account or password.", gson.fromJson("""{"error":${refused.message}}""", ErrorResp::class.java).error!!.msg)
    }

    @Test
    fun aListPagedToItsSecondPage() {
        val comics = service<ComicApi>()
        // The page size is 4. The test expects exactly two pages together to cover the total, with
        // no id on both pages.
        fun page(n: Int) = gson.fromJson(body(comics.getNewComics("", 0, 4, n, "", "")), ComicListResp.ListData::class.java).list
        val first = page(1)
        val second = page(2)
        assertEquals(2, second.lastPage)
        assertEquals(first.total, first.data.size + second.data.size)
        assertTrue(second.data.none { s -> first.data.any { it.id == s.id } })
    }

    @Test
    fun aKeywordSearchFindsTheMatchingTitlesAndNoMatchFindsNone() {
        val search = service<SearchApi>()
        fun find(word: String) = gson.fromJson(body(search.searchFiction("", "v1", "comic", word, 1, 1, 18, "", "")), ComicListResp.ListData::class.java).list
        val found = find("author c")
        // Sorting makes the check independent of the order the server returns matches in.
        assertEquals(listOf("Comic 3", "Comic 4"), found.data.map { it.name }.sorted())
        assertEquals(0, find("nothing like this").total)
    }
}
