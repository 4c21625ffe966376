package com.tormetra.activity.fragmentation.support

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * Fragment of a stack kept in its FragmentManager: start adds a fragment on top of this one in the
 * same container and hides this one, pop removes the top and shows the one beneath.
 * onSupportVisible/onSupportInvisible follow what the user sees (resumed, not hidden, parent
 * visible); onLazyInitView runs once, before the first onSupportVisible.
 */
abstract class SupportFragment : Fragment() {

    protected lateinit var _mActivity: FragmentActivity

    val supportDelegate = SupportFragmentDelegate()

    val isSupportVisible: Boolean get() = supportDelegate.isSupportVisible

    /** Animations of this fragment's transactions; unset, the activity's are used. */
    var fragmentAnimator: FragmentAnimator? = null
        get() = field ?: (activity as? SupportActivity)?.fragmentAnimator

    /** Set once the fragment entered: a later entrance comes back from a pop. */
    internal var entered = false
    private var lazyInitDone = false
    private var enterAnimationEnded = false
    private var savedState: Bundle? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _mActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // No enter animation is awaited: the view is ready once its state is restored.
        if (!enterAnimationEnded) {
            enterAnimationEnded = true
            onEnterAnimationEnd(savedInstanceState)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animator = fragmentAnimator ?: return null
        val res = when {
            enter && !entered -> animator.enter
            enter -> animator.popEnter
            isRemoving -> animator.popExit
            else -> animator.exit
        }
        if (enter) entered = true
        return if (res == 0) null else AnimationUtils.loadAnimation(requireContext(), res)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchSupportVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchSupportVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchSupportVisible(!hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        enterAnimationEnded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment started for a result hands it to the fragment that started it when popped.
        val args = arguments
        if (isRemoving && args != null && args.containsKey(ARG_REQUEST_CODE)) {
            val target = parentFragmentManager.getFragment(args, ARG_RESULT_TARGET) as? SupportFragment
            target?.onFragmentResult(
                args.getInt(ARG_REQUEST_CODE),
                args.getInt(ARG_RESULT_CODE, Activity.RESULT_CANCELED),
                args.getBundle(ARG_RESULT_DATA)
            )
        }
    }

    private fun dispatchSupportVisible(visible: Boolean) {
        if (visible == isSupportVisible) return
        if (visible && (parentFragment as? SupportFragment)?.isSupportVisible == false) return
        supportDelegate.isSupportVisible = visible
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true
                onLazyInitView(savedState)
            }
            onSupportVisible()
        } else {
            onSupportInvisible()
        }
        if (isAdded) childFragmentManager.fragments.forEach {
            if (it is SupportFragment && it.isResumed && !it.isHidden) it.dispatchSupportVisible(visible)
        }
    }

    open fun onLazyInitView(savedInstanceState: Bundle?) {}

    open fun onSupportVisible() {}

    open fun onSupportInvisible() {}

    open fun onEnterAnimationEnd(savedInstanceState: Bundle?) {}

    /** Returns true when this fragment handled the back press itself. */
    open fun onBackPressedSupport(): Boolean = false

    open fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    /** Result handed to the fragment that started this one with startForResult, once popped. */
    fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        arguments?.apply {
            putInt(ARG_RESULT_CODE, resultCode)
            putBundle(ARG_RESULT_DATA, bundle)
        }
    }

    @JvmOverloads
    fun start(to: SupportFragment, launchMode: Int = STANDARD) {
        val fm = parentFragmentManager
        val top = fm.topFragment()
        when {
            launchMode == SINGLETOP && top?.javaClass == to.javaClass -> return
            launchMode == SINGLETASK && fm.findFragmentByTag(to.javaClass.name) != null -> {
                popTo(to.javaClass, false)
                return
            }
        }
        fm.push(id, to, top ?: this)
    }

    fun startForResult(to: SupportFragment, requestCode: Int) {
        val args = to.arguments ?: Bundle().also { to.arguments = it }
        args.putInt(ARG_REQUEST_CODE, requestCode)
        parentFragmentManager.putFragment(args, ARG_RESULT_TARGET, this)
        start(to)
    }

    /** Starts the fragment in place of this one, which leaves the stack. */
    fun startWithPop(to: SupportFragment) {
        val fm = parentFragmentManager
        val containerId = id
        fm.popBackStackImmediate()
        fm.push(containerId, to, fm.topFragment())
    }

    fun pop() {
        parentFragmentManager.popBackStack()
    }

    /** Removes every fragment above the last one of the given class, and that one too if asked. */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        parentFragmentManager.popBackStack(
            targetFragmentClass.name,
            if (includeTargetFragment) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        )
    }

    /** Loads the first fragment of this fragment's own (child) stack. */
    @JvmOverloads
    fun loadRootFragment(containerId: Int, to: SupportFragment, addToBackStack: Boolean = true, allowAnim: Boolean = true) {
        childFragmentManager.loadRoot(containerId, to, addToBackStack, allowAnim)
    }

    fun <T : Fragment> findChildFragment(fragmentClass: Class<T>): T? =
        childFragmentManager.findFragmentByTag(fragmentClass.name) as T?

    fun hideSoftInput() {
        val token = (_mActivity.currentFocus ?: view)?.windowToken ?: return
        _mActivity.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(token, 0)
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        view.post {
            _mActivity.getSystemService(InputMethodManager::class.java)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        const val STANDARD = 0
        const val SINGLETOP = 1
        const val SINGLETASK = 2

        private const val ARG_REQUEST_CODE = "fragmentation_arg_request_code"
        private const val ARG_RESULT_TARGET = "fragmentation_arg_result_target"
        private const val ARG_RESULT_CODE = "fragmentation_arg_result_code"
        private const val ARG_RESULT_DATA = "fragmentation_arg_result_data"
    }
}

/** The fragment the user sees on top of this manager's stack. */
internal fun FragmentManager.topFragment(): SupportFragment? =
    fragments.lastOrNull { it is SupportFragment && it.isAdded && !it.isHidden } as SupportFragment?

/** The fragment of this manager the user sees, the last one when several are. */
internal fun FragmentManager.visibleFragment(): SupportFragment? =
    fragments.lastOrNull { it is SupportFragment && it.isSupportVisible } as SupportFragment?

/** Adds [to] on top of [from] in the container, hiding [from]; popping shows it again. */
internal fun FragmentManager.push(containerId: Int, to: SupportFragment, from: Fragment?) {
    beginTransaction().apply {
        add(containerId, to, to.javaClass.name)
        from?.let { hide(it) }
        addToBackStack(to.javaClass.name)
    }.commit()
}

internal fun FragmentManager.loadRoot(containerId: Int, to: SupportFragment, addToBackStack: Boolean, allowAnim: Boolean) {
    to.entered = !allowAnim
    beginTransaction().apply {
        add(containerId, to, to.javaClass.name)
        if (addToBackStack) addToBackStack(to.javaClass.name)
    }.commit()
}
