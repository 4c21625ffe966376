package com.tormetra.activity.fragmentation.support

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * Activity holding a stack of SupportFragments: a back press goes to the fragment the user sees,
 * then to each fragment holding it; if none handles it, onBackPressedSupport pops the stack or,
 * at its last fragment, finishes.
 */
open class SupportActivity : AppCompatActivity() {

    /** Default animations of the fragments that set none. */
    val fragmentAnimator: FragmentAnimator by lazy { onCreateFragmentAnimator() }

    open fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        var fragment: Fragment? = supportFragmentManager.visibleFragment()
        while (fragment != null) {
            fragment = (fragment as SupportFragment).childFragmentManager.visibleFragment() ?: break
        }
        while (fragment != null) {
            if (fragment is SupportFragment && fragment.onBackPressedSupport()) return
            fragment = fragment.parentFragment
        }
        onBackPressedSupport()
    }

    open fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    fun pop() {
        supportFragmentManager.popBackStack()
    }

    @JvmOverloads
    fun loadRootFragment(containerId: Int, to: SupportFragment, addToBackStack: Boolean = true, allowAnim: Boolean = true) {
        supportFragmentManager.loadRoot(containerId, to, addToBackStack, allowAnim)
    }

    fun <T : Fragment> findFragment(fragmentClass: Class<T>): T? =
        supportFragmentManager.findFragmentByTag(fragmentClass.name) as T?
}
