package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/*
 * Pixels, colours and strings. Calls without a context use the application's, which the app's
 * Koin container holds (startKoin { androidContext(…) }).
 */

internal val appContext: Context
    get() = GlobalContext.get().get()

private fun px(dp: Float, context: Context?): Int =
    (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density).toInt()

/** [dp] density-independent pixels in pixels, truncated (10dp at density 2.625 is 26px). */
fun dp(dp: Int): Int = px(dp.toFloat(), null)

val Int.dp: Int get() = px(toFloat(), null)

val Float.dp: Int get() = px(this, null)

fun Int.dp(context: Context): Int = px(toFloat(), context)

fun dpToPx(dp: Int): Int = px(dp.toFloat(), null)

@JvmName("dpToPxIn")
fun dpToPx(dp: Int, context: Context): Int = px(dp.toFloat(), context)

fun Int.dpToPx(context: Context): Int = px(toFloat(), context)

fun Context.dpToPx(dp: Int): Int = px(dp.toFloat(), this)

fun Int.toPx(context: Context): Int = px(toFloat(), context)

/** The colour of the resource [resId]. */
fun color(resId: Int): Int = ContextCompat.getColor(appContext, resId)

val Int.color: Int get() = color(this)

@JvmName("getColorOf")
fun Int.getColor(): Int = color(this)

fun Int.toColor(): Int = color(this)

@JvmName("getColorRes")
fun getColor(resId: Int): Int = color(resId)

fun getColorCompat(resId: Int): Int = color(resId)

fun resolveColor(resId: Int): Int = color(resId)

fun resColor(resId: Int): Int = color(resId)

fun colorRes(resId: Int): Int = color(resId)

fun colorOf(resId: Int): Int = color(resId)

/** The colour state list of the resource [resId]. */
fun colorStateList(resId: Int): ColorStateList = ContextCompat.getColorStateList(appContext, resId)!!

fun getColorStateList(resId: Int): ColorStateList = colorStateList(resId)

fun colorStateListOf(resId: Int): ColorStateList = colorStateList(resId)

fun stateList(resId: Int): ColorStateList = colorStateList(resId)

fun textColorList(resId: Int): ColorStateList = colorStateList(resId)

/** The string resource [resId], formatted with [args] when there are any. */
fun getString(resId: Int, vararg args: Any?): String =
    if (args.isEmpty()) appContext.getString(resId) else appContext.getString(resId, *args)

fun getResString(resId: Int, vararg args: Any?): String = getString(resId, *args)
