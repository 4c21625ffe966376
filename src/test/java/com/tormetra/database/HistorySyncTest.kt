/*
 * Robolectric tests of how history records move between the local record database and the
 * replacement server. Each test instance starts its own AppServer in a field initializer and
 * publishes its URL. tearDown empties the record database, terminates the app, stops Koin and the
 * server, and clears the property. Tests first register a token, or bind a member through
 * boundMember, then upload records through CollectRepository. They read the results back either
 * raw through HistoryApi in serverHistory, through the repository, or through the history view
 * models while idling the main looper.
 */
package com.tormetra.database

import api.ApiResult
import app.db.entity.AnimateRecord
import app.db.entity.FictionRecord
import app.network.JsonUtils
import app.network.api.HistoryApi
import app.network.config.ApiConstants
import android.os.Looper
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.collect.CollectModel
import com.tormetra.activity.collect.history.list.AnimateHistoryViewModel
import com.tormetra.activity.collect.history.list.ComicHistoryViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.activity.info.MemberModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.type.HostType
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.RecordBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.RangeType
import db.CollectRepository
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import java.text.SimpleDateFormat
import java.util.Locale

/** History sync: the local reading and watch records uploaded, then listed, by range, and deleted on the server; the history screen merging both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class HistorySyncTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server and base URL.
     */
    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    /**
     * Looked up on each use, because tearDown stops Koin and the next test works with a new graph.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Room's clearAllTables refuses the main thread, which is where Robolectric runs the test,
        // so the call goes to the IO dispatcher. It runs before stopKoin, while the database can
        // still be fetched from the graph.
        runBlocking(Dispatchers.IO) { koin.get<ComicRecordDatabase>().clearAllTables() }
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun serverHistory(type: String): List<Int> {
        // Goes straight through HistoryApi, bypassing the repository, and blocks on the first
        // emission. The !! fails the test on an empty body, and the ids come back in the server's
        // order.
        val answer = koin.get<HistoryApi>().getHistory(koin.get<MemberModel>().getToken(), type, 0, null, null).blockingFirst().body()!!
        return JsonUtils.getJsonObject(answer, "success")!!.getAsJsonArray("data").map { it.asJsonObject["id"].asInt }
    }

    /** A member bound to a mail, as the history screen's server sync asks. */
    private fun boundMember() = runBlocking {
            val members = koin.get<MemberRepository>()
            members.register(RegisterTokenBody("", "", "", "")).first()
            members.sendVerifyCode(VerifyCodeBody("binding", email = "a@b.cd")).first()
            members.bindAccountFlow(BindBody("abc12345", "abc12345", server.verifyCode("a@b.cd")!!, email = "a@b.cd")).first()
            members.getUserInfo().first()
    }

    @Test
    fun localRecordsUploadedShowInTheServersHistory() = runBlocking {
        // The uploads are tied to this token, so registering has to come first.
        koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = System.currentTimeMillis()

        val novels = FictionRecordViewModel(koin.get())
        // N5 is stamped at now and N2 one second earlier, so N5 is the newer record.
        novels.insert(listOf(FictionRecord(2, "N2", "", 0.5f, now - 1000), FictionRecord(5, "N5", "", 0.25f, now)))
        val novelBody = FictionRecordBody().apply {
            records.addAll(novels.getAllRecord().map { FictionRecordBody.FictionRecord(it.id, it.record, stamp.format(it.updateTime)) })
        }
        val episodes = AnimateRecordViewModel(koin.get())
        episodes.insert(listOf(AnimateRecord(301, "Ep", "", "24:00", 0, now)))
        val watchBody = AnimateRecordBody().apply {
            records.addAll(episodes.getAllRecord().map { AnimateRecordBody.AnimateRecord(it.id, updateTime = stamp.format(it.updateTime)) })
        }

        val repo = koin.get<CollectRepository>()
        assertEquals(true, (repo.uploadRecords(novelBody).first() as ApiResult.Success).data)
        assertEquals(true, (repo.uploadRecords(watchBody).first() as ApiResult.Success).data)

        // The server lists the newest first: N5 at now comes before N2 at now - 1000, giving [5,
        // 2].
        assertEquals(listOf(5, 2), serverHistory("fiction"))
        assertEquals(listOf(301), serverHistory("animat"))
    }

    @Test
    fun serverHistoryListedByRangeAndDeletedThroughTheRepository() = runBlocking {
        koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = stamp.format(System.currentTimeMillis())
        val repo = koin.get<CollectRepository>()
        repo.uploadHistory(RecordBody().apply { records.addAll(listOf(RecordBody.ComicRecordBody(102, "comic-1", 2, now), RecordBody.ComicRecordBody(301, "comic-3", 1, now))) }).first()
        repo.uploadRecords(AnimateRecordBody().apply { records.addAll(listOf(AnimateRecordBody.AnimateRecord(301, updateTime = now), AnimateRecordBody.AnimateRecord(201, updateTime = now))) }).first()
        // Eight days of 86,400,000 ms each puts this record outside WEEKLY and inside EARLIER.
        val weekAgo = stamp.format(System.currentTimeMillis() - 8L * 86400000)
        repo.uploadRecords(FictionRecordBody().apply {
            records.addAll(listOf(FictionRecordBody.FictionRecord(2, 0.5f, now), FictionRecordBody.FictionRecord(5, 0.25f, weekAgo)))
        }).first()

        // Each helper takes the repository's first emission, and the cast fails the test on
        // anything but Success. Comic and watch ids are sorted so that server order plays no part
        // in the checks.
        suspend fun comics() = (repo.getRemoteHistory(RangeType.ALL).first() as ApiResult.Success).data.list.data.map { it.seriesHashKey }.sorted()
        suspend fun animes() = (repo.getRemoteAnimates(RangeType.ALL).first() as ApiResult.Success).data.list.data.map { it.id }.sorted()
        suspend fun novels(range: RangeType) = (repo.fetchRemoteHistory(range).first() as ApiResult.Success).data.list.data.map { it.id to it.updateTime }.toMap()
        assertEquals(listOf("comic-1", "comic-3"), comics())
        // updateHistory takes comic ids joined by commas and answers with the matching series
        // hashes.
        assertEquals(listOf("comic-1", "comic-3"), (repo.updateHistory("102,301").first() as ApiResult.Success).data.map { it.seriesHash }.sorted())
        assertEquals(listOf(201, 301), animes())
        // N2, stamped now, falls in the weekly range, while N5, eight days old, appears only under
        // EARLIER.
        assertEquals(mapOf(2 to now), novels(RangeType.WEEKLY))
        assertEquals(mapOf(5 to weekAgo), novels(RangeType.EARLIER))

        // Comics are deleted by series hash, while watch and novel records are deleted by
        // comma-joined ids.
        assertEquals(true, (repo.deleteRemoteHistory("comic-1").first() as ApiResult.Success).data)
        assertEquals(true, (repo.deleteRemoteAnimates("301").first() as ApiResult.Success).data)
        assertEquals(true, (repo.deleteRemoteRecords("2,5").first() as ApiResult.Success).data)
        assertEquals(listOf("comic-3"), comics())
        assertEquals(listOf(201), animes())
        // Both novel ids were deleted in one call, so even the ALL range comes back empty.
        assertEquals(emptyMap<Int, String>(), novels(RangeType.ALL))
    }

    @Test
    fun theComicHistoryMergesTheServersWithTheLocalAndDeletesOnBoth() {
        val repo = koin.get<CollectRepository>()
        runBlocking {
            boundMember()
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            repo.uploadHistory(RecordBody().apply { records.addAll(listOf(RecordBody.ComicRecordBody(102, "comic-1", 2, now), RecordBody.ComicRecordBody(301, "comic-3", 1, now))) }).first()
        }
        // Points the COMIC host at the replacement server so that the view model's comic requests
        // reach it.
        koin.get<HostModel>().setHost(HostType.COMIC, HostBean(server.baseUrl, 1, 0.0, null, "c1", null, false, true))
        // comic-4 exists only locally, and the screen must merge it with the two server records.
        koin.get<CollectModel>().comicRecord.insert(ComicBean(4, "comic-4", "", "Local", "", 1, 3).apply { updateTime = System.currentTimeMillis() })
        val viewModel = koin.get<ComicHistoryViewModel>()
        // Polls up to 200 rounds, about 5 seconds of sleeping, until the list holds exactly count
        // items, then returns their hashes sorted.
        fun shown(count: Int): List<String> {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                viewModel.historyData.value?.peekContent()?.takeIf { it.size == count }?.let { return it.map { it.bean.seriesHash }.sorted() }
                Thread.sleep(25)
            }
            throw AssertionError("the list shows ${viewModel.historyData.value?.peekContent()?.map { it.bean.seriesHash }}")
        }

        viewModel.loadHistoryData()
        assertEquals(listOf("comic-1", "comic-3", "comic-4"), shown(3))

        viewModel.setupEditMode(true)
        viewModel.onSelectItem(viewModel.historyData.value!!.peekContent().first { it.bean.seriesHash == "comic-1" })
        viewModel.onClickDelete()
        // Firing the alert's positive button stands in for the user confirming the delete. The
        // local list drops to two, and the server side is polled below.
        viewModel.deleteItemAlert.value!!.peekContent().posButton.event()
        assertEquals(listOf("comic-3", "comic-4"), shown(2))
        // The test returns as soon as the server holds only comic-3, after at most 200 tries 25 ms
        // apart.
        repeat(200) {
            if (runBlocking { (repo.getRemoteHistory(RangeType.ALL).first() as ApiResult.Success).data.list.data.map { it.seriesHashKey } } == listOf("comic-3")) return
            Thread.sleep(25)
        }
        throw AssertionError("the server still holds the deleted record")
    }

    @Test
    fun aBoundMemberWithNoHistoryOnTheServerSeesTheLocalRecords() {
        boundMember()
        // The server holds no watch history for this member, so the only entry the screen can show
        // is the local record 301.
        koin.get<CollectModel>().videoRecord.insert(listOf(AnimateRecord(301, "Ep", "", "24:00", 0, System.currentTimeMillis())))
        val viewModel = koin.get<AnimateHistoryViewModel>()
        viewModel.loadHistory()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.historyData.value?.peekContent()?.let { return assertEquals(listOf(301), it.map { it.bean.id }) }
            Thread.sleep(25)
        }
        throw AssertionError("the list shows nothing")
    }
}
