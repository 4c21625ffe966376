package eb

import androidx.room.TypeConverter
import com.tormetra.model.type.DownloadState
import java.util.Calendar

/**
 * How the download tables store what SQLite cannot: a state by its name, a time in milliseconds.
 */
class Converters {

    @TypeConverter
    fun fromState(state: DownloadState): String = state.name

    @TypeConverter
    fun toState(name: String): DownloadState = DownloadState.valueOf(name)

    @TypeConverter
    fun fromCalendar(calendar: Calendar): Long = calendar.timeInMillis

    @TypeConverter
    fun toCalendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
