package extensions

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.channels.awaitClose

/*
 * Visibility, enabled state, throttled clicks, insets, fades and text changes of views, under
 * every name the screens call them by.
 */

fun View.show() { visibility = View.VISIBLE }

fun View.visible() = show()

fun View.showView() = show()

fun View.hide() { visibility = View.GONE }

fun View.gone() = hide()

fun View.gone(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.setGone() = hide()

fun View.hideView() = hide()

fun View.invisible() { visibility = View.INVISIBLE }

/** Shows the view, or hides it: GONE when [gone] is true, else INVISIBLE. */
fun View.setVisible(visible: Boolean, gone: Boolean) {
    visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean, gone: Boolean) = view.setVisible(visible, gone)

@JvmName("setGoneOf")
fun setGone(view: View) = view.hide()

/** Shows the list's category header (total count) above the list. */
fun appbarCategorySpinner(header: View) = header.show()

fun View.setVisibleOrGone(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.setVisibleIf(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.setVisibility(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.visibility(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.toggleVisible(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.showOrHide(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

fun View.setGroupVisible(visible: Boolean, gone: Boolean) = setVisible(visible, gone)

/** Shows the view, or hides it: INVISIBLE when [isForceInvisible] is true, else GONE. */
fun View.enableVisibility(visible: Boolean, isForceInvisible: Boolean) = setVisible(visible, !isForceInvisible)

/** Shows the view fading in, or hides it at once as [setVisible] does. */
fun View.setVisibleWithAnim(visible: Boolean, gone: Boolean) {
    if (visible && visibility != View.VISIBLE) {
        alpha = 0f
        show()
        animate().alpha(1f).setDuration(ANIM_MS).start()
    } else {
        setVisible(visible, gone)
    }
}

/** Shows the view growing from nothing (with [animatorSet]), or hides it (GONE). */
fun View.showWithScaleAnimator(show: Boolean, animatorSet: Boolean) {
    if (!show) return hide()
    if (animatorSet && visibility != View.VISIBLE) {
        scaleX = 0f
        scaleY = 0f
        show()
        animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start()
    } else {
        show()
    }
}

/** Enables or disables the view; with [dim] a disabled view is drawn half transparent. */
fun View.setEnabledState(enabled: Boolean, dim: Boolean) {
    isEnabled = enabled
    if (dim) alpha = if (enabled) 1f else DISABLED_ALPHA
}

fun View.setEnabledAlpha(enabled: Boolean, dim: Boolean) = setEnabledState(enabled, dim)

private const val ANIM_MS = 200L
private const val DISABLED_ALPHA = 0.5f

/** Taps that follow an accepted tap within this many milliseconds are dropped. */
const val CLICK_THROTTLE_MS = 500L

/** Runs [action] on a tap, dropping the taps that follow an accepted one within [duration] ms. */
fun View.throttleClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= duration) {
            last = now
            action(view)
        }
    }
}

fun View.click(delay: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(delay, action)
fun View.clicked(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnClick(action: (View) -> Unit) = throttleClick(CLICK_THROTTLE_MS, action)
fun View.setClickListener(action: (View) -> Unit) = throttleClick(CLICK_THROTTLE_MS, action)
fun View.setDebounceClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setDebounceClickListener(duration: Long = CLICK_THROTTLE_MS, event: (View) -> Unit) = throttleClick(duration, event)
fun View.setDebouncedClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setDebouncedClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnClickDebounced(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnDebouncedClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnDebouncedClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnSingleClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setThrottleClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setThrottledClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setThrottleClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setThrottledClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnThrottleClickListener(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnClickThrottled(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.setOnClickDelay(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onClickThrottle(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onClickThrottled(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onClickDebounced(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onThrottleClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onThrottledClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onDebounceClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.onSingleClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.clickWithDebounce(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.clickWithDelay(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)
fun View.widthClick(duration: Long = CLICK_THROTTLE_MS, action: (View) -> Unit) = throttleClick(duration, action)

/** Pads the view by the system bars, as the window insets give them. */
fun View.applyWindowInsets() {
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}

fun View.adjustForInsets() = applyWindowInsets()

/** Fades [view] in (to VISIBLE) or out over [duration] ms, leaving it at [visibility]. */
fun startAlphaAnimation(view: View, duration: Long, visibility: Int) {
    val animation = if (visibility == View.VISIBLE) android.view.animation.AlphaAnimation(0f, 1f) else android.view.animation.AlphaAnimation(1f, 0f)
    animation.duration = duration
    animation.fillAfter = true
    view.startAnimation(animation)
    view.visibility = visibility
}

/** The text as it changes, starting with the current text. */
fun android.widget.TextView.textChanges(): kotlinx.coroutines.flow.Flow<CharSequence?> = kotlinx.coroutines.flow.callbackFlow {
    val watcher = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { trySend(s) }
        override fun afterTextChanged(s: android.text.Editable?) {}
    }
    trySend(text)
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
