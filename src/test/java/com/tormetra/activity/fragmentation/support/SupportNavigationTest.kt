/*
 * Checks the fragment stack of SupportActivity and SupportFragment under Robolectric: start and
 * startForResult, pop, popTo, SINGLETOP starts and back-press handling. Each test gets a new
 * HostActivity from the field initializer and loads a root fragment into the content view. It
 * calls idle() after each navigation step so the queued fragment transactions commit before the
 * assertions run. Page counts its lazy inits and keeps the last fragment result, and its view
 * carries CHILD_CONTAINER as its id so that nested fragments have a container.
 */
package com.tormetra.activity.fragmentation.support

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tormetra.activity.fragmentation.base.BaseMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportNavigationTest {

    /**
     * An empty subclass that gives the tests a concrete activity to build.
     */
    class HostActivity : SupportActivity()

    open class Page : SupportFragment() {
        /**
         * Counts the onLazyInitView calls, to show that being shown again does not repeat the lazy
         * init.
         */
        var lazyInits = 0
        /**
         * Holds the request code, result code and data of the last result delivered.
         */
        var result: Triple<Int, Int, Bundle?>? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CHILD_CONTAINER }
        override fun onLazyInitView(savedInstanceState: Bundle?) { lazyInits++ }
        override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
            result = Triple(requestCode, resultCode, data)
        }
    }
    class PageA : Page()
    class PageB : Page()
    class PageC : Page()
    class PageD : Page()
    class KeepsBack : Page() {
        /**
         * Returning true consumes the back press, so the activity keeps this fragment.
         */
        override fun onBackPressedSupport() = true
    }
    class TabRoot : BaseMainFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CHILD_CONTAINER }
        /**
         * On lazy init the tab loads a PageA into its own child container, so PageA becomes a
         * child fragment and not one of the activity's fragments.
         */
        override fun onLazyInitView(savedInstanceState: Bundle?) = loadRootFragment(CHILD_CONTAINER, PageA())
    }

    /**
     * JUnit creates a test instance per test, so each test builds its own activity.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the same fragment it was given, after the root load has committed.
     */
    private fun <T : SupportFragment> shown(root: T): T = root.also {
        activity.loadRootFragment(android.R.id.content, it)
        idle()
    }

    @Test
    fun startHidesThePreviousAndPopShowsItAgainWithTheResult() {
        val a = shown(PageA())
        val b = PageB()
        a.startForResult(b, 7)
        idle()
        assertTrue(b.isSupportVisible)
        // Starting b hides a but does not remove it.
        assertTrue(a.isHidden)
        assertFalse(a.isSupportVisible)

        b.setFragmentResult(Activity.RESULT_OK, Bundle().apply { putString("k", "v") })
        b.pop()
        idle()
        assertFalse(b.isAdded)
        assertTrue(a.isSupportVisible)
        // Showing a again after the pop does not run its lazy init a second time.
        assertEquals(1, a.lazyInits)
        assertEquals(7, a.result!!.first)
        assertEquals(Activity.RESULT_OK, a.result!!.second)
        assertEquals("v", a.result!!.third!!.getString("k"))
    }

    @Test
    fun popToDropsTheFragmentsAboveItsTarget() {
        val a = shown(PageA())
        val b = PageB(); val c = PageC(); val d = PageD()
        a.start(b); idle()
        b.start(c); idle()
        c.start(d); idle()

        // With includeTarget false, popTo removes c and d and keeps b on top.
        d.popTo(PageB::class.java, false)
        idle()
        assertFalse(c.isAdded)
        assertFalse(d.isAdded)
        assertTrue(b.isSupportVisible)

        b.start(PageC()); idle()
        // A second PageC on top of a PageC is not added in SINGLETOP mode.
        b.start(PageC(), SupportFragment.SINGLETOP); idle()
        // The three entries are a's root load, b and the first new PageC; the SINGLETOP start
        // added none.
        assertEquals(3, activity.supportFragmentManager.backStackEntryCount)
        // With includeTarget true, PageB is popped as well.
        activity.findFragment(PageC::class.java)!!.popTo(PageB::class.java, true)
        idle()
        assertEquals(listOf<Any>(a), activity.supportFragmentManager.fragments)
        assertTrue(a.isSupportVisible)
    }

    @Test
    fun backPressGoesToTheVisibleFragmentThenPops() {
        val tab = shown(TabRoot())
        // The PageA was loaded by TabRoot's lazy init during shown().
        val a = tab.findChildFragment(PageA::class.java)!!
        val b = PageB()
        a.start(b); idle()
        assertTrue(b.isSupportVisible)

        // The back press goes to the visible fragment b, which is popped.
        activity.onBackPressed(); idle()
        assertFalse(b.isAdded)
        assertTrue(a.isSupportVisible)

        val keeps = KeepsBack()
        tab.start(keeps); idle()
        // KeepsBack consumes the press, so it stays shown.
        activity.onBackPressed(); idle()
        assertTrue(keeps.isSupportVisible)

        keeps.pop(); idle()
        activity.onBackPressed(); idle()
        // With only the root left, the back press finishes the activity.
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * Generated once when the class loads, and shared by the views of every Page and TabRoot.
         */
        val CHILD_CONTAINER = View.generateViewId()
    }
}
