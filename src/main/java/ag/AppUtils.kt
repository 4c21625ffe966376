/*
 * Thin forwards so that callers holding an object can reach the extensions package's functions and
 * PrefHelper by name; several names lead to one and the same call.
 */
package ag

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import extensions.formatCount
import extensions.formatDate
import extensions.openBrowser
import o3.PrefHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The small helpers the screens share: pixels, counts, links, arguments and preferences. */
object AppUtils {

    fun dp(dp: Int): Int = extensions.dp(dp)

    fun dpToPx(dp: Int): Int = extensions.dpToPx(dp)

    fun formatCount(count: Int): String = count.formatCount()

    fun formatDateTime(context: Context, dateTime: String): String = context.formatDate(dateTime)

    /**
     * Formats epoch milliseconds as a day only, in the device's default time zone, with Locale.US
     * keeping Western digits; 86_400_000 gives 1970-01-02 in UTC.
     */
    fun formatDateTime(context: Context, dateTime: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(dateTime))

    /**
     * openLink, openUrl, openBrowser and launchBrowser all hand the address to the same browser
     * extension.
     */
    fun openLink(context: Context, url: String) = context.openBrowser(url)

    fun openUrl(context: Context, url: String) = context.openBrowser(url)

    fun openBrowser(context: Context, url: String) = context.openBrowser(url)

    fun launchBrowser(context: Context, url: String) = context.openBrowser(url)

    /** The update is installed from its download address, in the browser. */
    fun startInstall(context: Context, downloadUrl: String) = context.openBrowser(downloadUrl)

    /**
     * Three names for one forward to extensions.fragmentArgs, which returns a Lazy with the given
     * default.
     */
    fun <T> fragmentArgs(fragment: Fragment, default: T): Lazy<T> = extensions.fragmentArgs(fragment, default)

    fun <T> lazyArgs(fragment: Fragment, default: T): Lazy<T> = extensions.fragmentArgs(fragment, default)

    fun <T> lazyValue(fragment: Fragment, default: T): Lazy<T> = extensions.fragmentArgs(fragment, default)

    fun <T> lazyExtra(activity: Activity, default: T): Lazy<T> = extensions.lazyExtra(activity, default)

    fun <T> toSingleList(item: T): List<T> = listOf(item)

    /**
     * An empty Koin parameter holder.
     */
    fun collectParameters(): ParametersHolder = parametersOf()

    fun removePref(key: String) = PrefHelper.remove(key)
}
