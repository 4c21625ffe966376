/*
 * Callbacks for an APK download: progress, network errors, progress display and install.
 */
package app.update

import java.io.File

interface DownloadListener {

    fun onUpdateProgress(progress: Int)

    fun onErrorNetwork()

    fun startDownloadProgress()

    fun stopDownloadProgress()

    fun installApk(apkFile: File)
}
