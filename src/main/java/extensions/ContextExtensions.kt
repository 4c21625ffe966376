package extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Opening links and mail, the clipboard, toasts, the formatting of counts, dates and sizes,
 * installed apps, and arguments as lists or Koin parameters.
 */

/** Starts [intent], from outside an activity in a new task. */
fun Context.launchIntent(intent: Intent) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

@JvmName("launchIntentIn")
fun launchIntent(context: Context, intent: Intent) = context.launchIntent(intent)

fun Context.handleMailIntent(intent: Intent) = launchIntent(intent)

fun Context.startMailIntent(intent: Intent) = launchIntent(intent)

fun Context.openMail(intent: Intent) = launchIntent(intent)

/** Opens [url] in the browser. */
fun Context.openBrowser(url: String) = launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Context.openUrl(url: String) = openBrowser(url)
fun Context.openLink(url: String) = openBrowser(url)
fun Context.openWebsite(url: String) = openBrowser(url)
fun Context.launchBrowser(url: String) = openBrowser(url)
fun Context.startBrowser(url: String) = openBrowser(url)
fun View.openBrowser(url: String) = context.openBrowser(url)
fun Fragment.launchBrowser(url: String) = requireContext().openBrowser(url)
@JvmName("openBrowserIn")
fun openBrowser(context: Context, url: String) = context.openBrowser(url)
@JvmName("openUrlIn")
fun openUrl(context: Context, url: String) = context.openBrowser(url)
@JvmName("openLinkIn")
fun openLink(context: Context, url: String) = context.openBrowser(url)
@JvmName("openInBrowserIn")
fun openInBrowser(context: Context, url: String) = context.openBrowser(url)
@JvmName("launchBrowserIn")
fun launchBrowser(context: Context, url: String) = context.openBrowser(url)

/** Puts [text] on the clipboard. */
fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
}

fun Context.copyText(text: String) = copyToClipboard(text)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Fragment.toast(message: String) = requireContext().showToast(message)

/** A count as shown under a title: as it is below 10000, else in ten thousands ("1.2w"). */
fun Int.formatCount(): String = if (this < 10000) toString() else String.format(Locale.US, "%.1fw", this / 10000f)

fun Int.formatCount(context: Context): String = formatCount()

fun Int.toCountText(): String = formatCount()

@JvmName("formatCountOf")
fun formatCount(count: Int): String = count.formatCount()

@JvmName("formatCountIn")
fun formatCount(count: Int, context: Context): String = count.formatCount()

/** A date-time text of the server ("yyyy-MM-dd HH:mm:ss") as a date ("yyyy-MM-dd"); other text as it is. */
fun Context.formatDate(dateTime: String): String =
    try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime)!!)
    } catch (e: Exception) {
        dateTime
    }

/** A time in milliseconds as a date ("yyyy-MM-dd"). */
fun Context.formatDate(dateTime: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date(dateTime))

/** The bytes the files under [file] take. */
fun folderSize(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

private fun freeBytes(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

fun Context.formatSize(bytes: Long): String = Formatter.formatFileSize(this, bytes)
@JvmName("formatSizeIn")
fun formatSize(context: Context, bytes: Long): String = context.formatSize(bytes)
fun Context.formatFolderSize(folder: File): String = formatSize(folderSize(folder))
fun Context.formatSize(folder: File): String = formatFolderSize(folder)
@JvmName("formatFolderSizeIn")
fun formatSize(context: Context, folder: File): String = context.formatFolderSize(folder)
fun Context.getUsageSpace(folder: File): String = formatFolderSize(folder)
fun Context.occupiedSpace(folder: File): String = formatFolderSize(folder)
fun Context.formatAvailableSpace(): String = formatSize(freeBytes())
fun Context.getTotalSpace(): String = formatAvailableSpace()
fun Context.availableSpace(): String = formatAvailableSpace()

fun Int.pv(context: Context): String = formatCount()

/** Whether the app [packageName] is installed. */
fun android.content.pm.PackageManager.appInstalled(packageName: String): Boolean =
    try {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

fun android.content.pm.PackageManager.isInstalled(packageName: String): Boolean = appInstalled(packageName)

fun <T> Array<T>.toArrayList(): ArrayList<T> = ArrayList(asList())

/** A screen's arguments as the parameters its Koin definition takes. */
fun toParameters(vararg values: Any?): org.koin.core.parameter.ParametersHolder = org.koin.core.parameter.parametersOf(*values)
