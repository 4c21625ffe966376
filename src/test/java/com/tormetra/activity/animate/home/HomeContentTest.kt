/*
 * Checks the data of the anime and novel homes against one server shared by every test of the
 * class. Each test first registers a device through MemberRepository. It then takes a view model
 * or repository from Koin and starts a fetch. Where the result lands in LiveData, awaitValue pumps
 * the main looper until it appears. tearDown terminates the application and stops Koin, so that no
 * context carries into the next test.
 */
package com.tormetra.activity.animate.home

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network.config.ApiConstants
import category.CategoryModel
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.comic.home.ComicHomeVewModel
import com.tormetra.activity.fiction.home.FictionHomeContentViewModel
import com.tormetra.activity.webView.WebViewFragment
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.entity.FictionSectionEntity
import com.tormetra.model.type.AnimeSectionType
import com.tormetra.model.type.HostType
import db.AppRepo
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer

/** The anime and novel homes' content, as their view models get it from the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class HomeContentTest {

    companion object {
        /**
         * The URL is published as a system property as soon as the server starts, and the server
         * stays up for every test of the class.
         */
        private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    /**
     * Makes up to 400 polls, each running the main looper and then sleeping 25 ms, so it waits at
     * least 10 s before failing. A null value means "not yet".
     */
    private fun <T> awaitValue(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /**
     * first() waits for the registration flow's first emission, so the later requests run with a
     * registered device.
     */
    private fun register() = runBlocking { GlobalContext.get().get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }

    @Test
    fun theAnimeHomeShowsTheServersSections() {
        register()
        // parametersOf hands ComicHomeArgs(0) to the view model's Koin definition.
        val viewModel = GlobalContext.get().get<AnimeHomeContentViewModel> { parametersOf(ComicHomeArgs(0)) }
        viewModel.fetchHomeData()
        // An empty list is turned into null, so an empty interim value keeps the poll going.
        val sections = awaitValue { viewModel.data.value?.takeIf { it.isNotEmpty() } }
        assertTrue((sections[0] as AnimeSectionEntity.BannerEntity).data.isNotEmpty())
        assertTrue(sections[1] is AnimeSectionEntity.MenuEntity)
        assertTrue(sections.filterIsInstance<AnimeSectionEntity.SectionScrollEntity>().any { it.data.isNotEmpty() })
        assertTrue(GlobalContext.get().get<AnimeHomeViewModel>().tabList.size >= 4)
    }

    @Test
    fun theAnimeHomeBindsTheServersRankSection() {
        register()
        val viewModel = GlobalContext.get().get<AnimeHomeContentViewModel> { parametersOf(ComicHomeArgs(0)) }
        viewModel.fetchHomeData()
        val rank = awaitValue { viewModel.data.value?.filterIsInstance<AnimeSectionEntity.SectionRankEntity>()?.firstOrNull() }
        // Before the adapter is built, the host list is filled from the default config and IMAGE
        // is made the default type.
        GlobalContext.get().get<HostModel>().run { setHosts(parseHosts(defaultHostConfig())); setDefault(HostType.IMAGE) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val banners = object : HomeBinderAdapter.OnBannerClickListener {
            override fun onContinueClick() {}
            override fun onBannerItemClick(item: AnimeSectionEntity.BannerEntity.BannerItemEntity, position: Int) {}
        }
        val sections = object : HomeBinderAdapter.OnSectionClickListener {
            override fun onMoreClick(sectionType: AnimeSectionType, position: Int) {}
            override fun onAnimeClick(bean: AnimateBean) {}
            override fun onCategoryClick(item: CategoryItemEntity) {}
        }
        val adapter = HomeBinderAdapter(viewModel.getHostBean(), banners, onClickSectionListener = sections, adModel = GlobalContext.get().get())
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Only the rank section is bound, so the list's first row is the rank view.
        adapter.setList(listOf(rank))
        shadowOf(Looper.getMainLooper()).idle()
        // The first child of a ViewPager2 is its inner RecyclerView. That RecyclerView's first
        // child is the first page, itself a RecyclerView of ranked items, whose count must match
        // the first group of rank.data.
        val page = (list.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        assertEquals(rank.data.values.first().size, page.adapter!!.itemCount)
        assertTrue(page.childCount > 0)
    }

    @Test
    fun theHomesWebTabOpensTheLinkOfTheServersAppInfo() {
        register()
        // Waits for the app info before any check. Afterwards the last comic home tab is expected
        // to have typeId -1, and the web fragment to load events.html from this server.
        runBlocking { GlobalContext.get().get<AppRepo>().getAppInfo().first() }
        assertEquals(-1, GlobalContext.get().get<ComicHomeVewModel>().tabList.last().typeId)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once. The idle that follows runs its posted work
        // before lastLoadedUrl is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WebViewFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${server.baseUrl}events.html", shadowOf(activity.findViewById<WebView>(R.id.base_webView)).lastLoadedUrl)
    }

    @Test
    fun theNovelHomeShowsTheServersSectionsAndTypes() {
        register()
        val viewModel = GlobalContext.get().get<FictionHomeContentViewModel>()
        viewModel.fetchFictionType()
        viewModel.fetchHomeData()
        val sections = awaitValue { viewModel.data.value?.peekContent()?.takeIf { it.isNotEmpty() } }
        assertTrue((sections[0] as FictionSectionEntity.BannerEntity).data.isNotEmpty())
        assertTrue(sections.filterIsInstance<FictionSectionEntity.SectionMoreEntity>().any { it.data.isNotEmpty() })
        // The types requested by fetchFictionType are awaited through the CategoryModel that Koin
        // returns.
        assertTrue(awaitValue { GlobalContext.get().get<CategoryModel>().tabs.takeIf { it.isNotEmpty() } }.isNotEmpty())
    }
}
