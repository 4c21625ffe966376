/*
 * Checks the download queue in DownloadRepo and the download-list view model that shows it. No
 * Koin is started here; the container comes from AppApplication, which @Config names. tearDown
 * empties the job store, terminates the application and stops Koin, so the next test starts clean.
 * Repository calls run on Dispatchers.IO under runBlocking, and the view model's results are
 * awaited by idling the main looper in a polling loop.
 */
package db

import android.os.Looper
import com.tormetra.activity.collect.download.list.ComicDownViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.type.DownloadState
import gb.DownloadJob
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
import java.util.Calendar

/** The comic download jobs: queued, their progress and failure marks stored; the download list showing and deleting them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class DownloadRepoTest {

    @After
    fun tearDown() {
        // Runs first, while Koin still holds the repository; otherwise the next test would see the
        // stored jobs.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<DownloadRepo>().deleteAllJobs() }
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    /**
     * Every job belongs to series "s" and starts in START, and the given id is passed in two
     * places.
     */
    private fun job(id: Int) = DownloadJob("s", id, "", "T", "S", id, 0, 10, DownloadState.START, 0, Calendar.getInstance())

    @Test
    fun jobsQueueThenStoreProgressAndFailure() = runBlocking(Dispatchers.IO) {
        val repo = GlobalContext.get().get<DownloadRepo>()
        val added = (1..4).map { repo.addJob(job(it)).first()!!.state }
        // Three jobs run and the fourth waits, so this asserts that at most three downloads run at
        // once.
        assertEquals(listOf(DownloadState.ING, DownloadState.ING, DownloadState.ING, DownloadState.WAIT), added)

        repo.updateProgress(1, 10, DownloadState.COMPLETE)
        repo.updateProgress(2, 4, DownloadState.ING)
        repo.setError(2)
        repo.pauseJob(3)
        val stored = repo.jobsOfSeries("s").associate { it.comicId to (it.state to it.progress) }
        assertEquals(DownloadState.COMPLETE to 10, stored[1])
        // setError keeps the progress of 4 that the update just before it stored.
        assertEquals(DownloadState.ERROR to 4, stored[2])
        assertEquals(DownloadState.PAUSED, stored[3]!!.first)
        // nothing downloads any more, so the next job starts at once
        assertEquals(DownloadState.ING, repo.addJob(job(5)).first()!!.state)
    }

    @Test
    fun theDownloadListShowsAJobsProgressAndDeletingItRemovesTheJob() {
        val repo = GlobalContext.get().get<DownloadRepo>()
        runBlocking(Dispatchers.IO) { repo.addJob(job(1)).first(); repo.updateProgress(1, 4, DownloadState.ING) }
        val viewModel = GlobalContext.get().get<ComicDownViewModel>()
        viewModel.init(GlobalContext.get().get())
        // The empty observer keeps listData active, because LiveData delivers only while it has an
        // active observer.
        viewModel.listData.observeForever {}
        // Polls up to 200 times, idling the main looper and then sleeping 25 ms, so it gives up
        // after about five seconds with the given message.
        fun <T> waitFor(what: String, get: () -> T?): T {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                Thread.sleep(25)
            }
            throw AssertionError(what)
        }

        val shown = waitFor("the job is not listed") { viewModel.updItemData.value?.peekContent() }
        // The stored progress of 4 is listed as 40.
        assertEquals(listOf(Triple(1, 40, DownloadState.ING)), shown.map { Triple(it.comicId, it.progress, it.state) })

        viewModel.setEditMode(true)
        viewModel.onSelectItem(0)
        // Edit mode has to be on before the selection; the first row, the only job, is then
        // deleted.
        viewModel.deleteSelected()
        waitFor("the list still shows the job") { viewModel.listData.value?.peekContent()?.takeIf { it.isEmpty() } }
        assertEquals(emptyList<DownloadJob>(), runBlocking(Dispatchers.IO) { repo.jobsOfSeries("s") })
    }
}
