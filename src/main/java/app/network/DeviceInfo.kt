/*
 * Reads device name, serial and OS release from Build, and tests how recent a timestamp string is.
 */
package app.network

import android.annotation.SuppressLint
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

object DeviceInfo {

    private const val UUID_EXPRESSION = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"

    fun getDeviceName(): String = Build.BRAND + "_" + Build.MODEL

    @SuppressLint("HardwareIds")
    fun getSerialNumber(): String {
        val serialNumber = Build.SERIAL
        val uuidPattern = Pattern.compile(UUID_EXPRESSION)
        // matches() needs the whole serial in hex 8-4-4-4-12 form; any other serial gives an empty
        // string.
        return if (uuidPattern.matcher(serialNumber).matches()) serialNumber else ""
    }

    fun getOsVersion(): String = "(" + Build.VERSION.RELEASE + ")"

    fun isUpdatedWithinDay(lastUpdate: String): Boolean {
        val c = Calendar.getInstance()
        val now = c.timeInMillis
        // Parsing uses the default locale and time zone; text that does not fit the pattern throws
        // ParseException.
        val updateDay = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastUpdate).time
        // A time two hours ago gives 7200000, so the result is true; a future time gives a
        // negative difference, also true.
        return now - updateDay <= 86400000
    }
}
