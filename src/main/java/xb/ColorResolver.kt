package xb

import android.content.Context
import android.content.res.ColorStateList
import android.os.Environment
import com.tormetra.R
import extensions.appContext
import extensions.copyToClipboard
import extensions.dpToPx
import extensions.formatAvailableSpace
import extensions.formatFolderSize
import java.io.File

/**
 * The app's resources (strings, colours, pixels) for code without a context, and the files the
 * screens show the size of: the downloads' folders and the update APK.
 */
object ColorResolver {

    fun getString(resId: Int, vararg args: Any?): String = appContext.getString(resId, *args)

    fun getResString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    fun resolveString(resId: Int): String = getString(resId)

    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    fun getColor(resId: Int): Int = extensions.color(resId)

    fun color(resId: Int): Int = getColor(resId)

    fun resolve(resId: Int): Int = getColor(resId)

    fun getColorStateList(resId: Int): ColorStateList = extensions.colorStateList(resId)

    fun colorStateList(resId: Int): ColorStateList = getColorStateList(resId)

    fun dpToPx(dp: Int, context: Context): Int = context.dpToPx(dp)

    fun copyText(context: Context, text: String) = context.copyToClipboard(text)

    fun formatSize(context: Context, file: File): String = context.formatFolderSize(file)

    fun formatDirSize(context: Context, dir: File): String = context.formatFolderSize(dir)

    fun getFolderSize(context: Context, folder: File): String = context.formatFolderSize(folder)

    fun formatFreeSpace(context: Context): String = context.formatAvailableSpace()

    fun getAvailableSpace(context: Context): String = context.formatAvailableSpace()

    /** Where the update APK is downloaded to (app.update.ApkDownloader's file). */
    fun getApkFile(context: Context): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.apk_file_name) + ".apk")

    /** The version name the APK file declares, or null when it is no readable APK. */
    @Suppress("DEPRECATION")
    fun getApkVersionName(context: Context, apkFile: File): String? =
        context.packageManager.getPackageArchiveInfo(apkFile.path, 0)?.versionName

}
