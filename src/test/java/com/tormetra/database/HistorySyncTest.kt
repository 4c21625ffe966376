package com.tormetra.database

import api.ApiResult
import app.db.entity.AnimateRecord
import app.db.entity.FictionRecord
import app.network.JsonUtils
import app.network.api.HistoryApi
import app.network.config.ApiConstants
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.RecordBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.RangeType
import db.CollectRepository
import db.MemberRepository
import di.AppModules
import di.networkModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import java.text.SimpleDateFormat
import java.util.Locale

/** History sync: the local reading and watch records uploaded, then listed, by range, and deleted on the server. */
@RunWith(RobolectricTestRunner::class)
class HistorySyncTest {

    private val server = AppServer().start()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, AppModules.remote, AppModules.account, AppModules.storage) }
    }

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { koin.get<ComicRecordDatabase>().clearAllTables() }
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun serverHistory(type: String): List<Int> {
        val answer = koin.get<HistoryApi>().getHistory(koin.get<MemberModel>().getToken(), type, 0, null, null).blockingFirst().body()!!
        return JsonUtils.getJsonObject(answer, "success")!!.getAsJsonArray("data").map { it.asJsonObject["id"].asInt }
    }

    @Test
    fun localRecordsUploadedShowInTheServersHistory() = runBlocking {
        koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = System.currentTimeMillis()

        val novels = FictionRecordViewModel(koin.get())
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
        val weekAgo = stamp.format(System.currentTimeMillis() - 8L * 86400000)
        repo.uploadRecords(FictionRecordBody().apply {
            records.addAll(listOf(FictionRecordBody.FictionRecord(2, 0.5f, now), FictionRecordBody.FictionRecord(5, 0.25f, weekAgo)))
        }).first()

        suspend fun comics() = (repo.getRemoteHistory(RangeType.ALL).first() as ApiResult.Success).data.list.data.map { it.seriesHashKey }.sorted()
        suspend fun animes() = (repo.getRemoteAnimates(RangeType.ALL).first() as ApiResult.Success).data.list.data.map { it.id }.sorted()
        suspend fun novels(range: RangeType) = (repo.fetchRemoteHistory(range).first() as ApiResult.Success).data.list.data.map { it.id to it.updateTime }.toMap()
        assertEquals(listOf("comic-1", "comic-3"), comics())
        assertEquals(listOf("comic-1", "comic-3"), (repo.updateHistory("102,301").first() as ApiResult.Success).data.map { it.seriesHash }.sorted())
        assertEquals(listOf(201, 301), animes())
        assertEquals(mapOf(2 to now), novels(RangeType.WEEKLY))
        assertEquals(mapOf(5 to weekAgo), novels(RangeType.EARLIER))

        assertEquals(true, (repo.deleteRemoteHistory("comic-1").first() as ApiResult.Success).data)
        assertEquals(true, (repo.deleteRemoteAnimates("301").first() as ApiResult.Success).data)
        assertEquals(true, (repo.deleteRemoteRecords("2,5").first() as ApiResult.Success).data)
        assertEquals(listOf("comic-3"), comics())
        assertEquals(listOf(201), animes())
        assertEquals(emptyMap<Int, String>(), novels(RangeType.ALL))
    }
}
