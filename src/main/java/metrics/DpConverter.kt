package metrics

import android.content.Context
import android.os.Build
import android.provider.Settings
import extensions.appContext

/** Pixels from density-independent pixels, and the device as the API calls name it. */
object DpConverter {

    fun toPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    /** BRAND_MODEL(release), as the feedback mail shows it. */
    fun getDeviceInfo(): String = Build.BRAND + "_" + Build.MODEL + "(" + Build.VERSION.RELEASE + ")"

    fun getDeviceId(): String = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

fun getDeviceInfo(): String = DpConverter.getDeviceInfo()
