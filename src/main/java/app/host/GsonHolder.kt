package app.host

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The app's one Gson. */
object GsonHolder {
    val gson = Gson()
}

/** The type List<[type]>, for Gson to read a JSON array into. */
@Suppress("FunctionName")
fun ListTypeToken(type: Class<*>): Type = TypeToken.getParameterized(List::class.java, type).type
