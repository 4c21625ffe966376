package db

import com.tormetra.model.type.DownloadState
import di.AppModules
import gb.DownloadJob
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
import java.util.Calendar

/** The comic download jobs: queued, their progress and failure marks stored. */
@RunWith(RobolectricTestRunner::class)
class DownloadRepoTest {

    init {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.storage) }
    }

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<DownloadRepo>().deleteAllJobs() }
        stopKoin()
    }

    private fun job(id: Int) = DownloadJob("s", id, "", "T", "S", id, 0, 10, DownloadState.START, 0, Calendar.getInstance())

    @Test
    fun jobsQueueThenStoreProgressAndFailure() = runBlocking(Dispatchers.IO) {
        val repo = GlobalContext.get().get<DownloadRepo>()
        val added = (1..4).map { repo.addJob(job(it)).first()!!.state }
        assertEquals(listOf(DownloadState.ING, DownloadState.ING, DownloadState.ING, DownloadState.WAIT), added)

        repo.updateProgress(1, 10, DownloadState.COMPLETE)
        repo.updateProgress(2, 4, DownloadState.ING)
        repo.setError(2)
        repo.pauseJob(3)
        val stored = repo.jobsOfSeries("s").associate { it.comicId to (it.state to it.progress) }
        assertEquals(DownloadState.COMPLETE to 10, stored[1])
        assertEquals(DownloadState.ERROR to 4, stored[2])
        assertEquals(DownloadState.PAUSED, stored[3]!!.first)
        // nothing downloads any more, so the next job starts at once
        assertEquals(DownloadState.ING, repo.addJob(job(5)).first()!!.state)
    }
}
