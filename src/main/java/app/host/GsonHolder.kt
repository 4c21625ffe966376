package app.host

import com.google.gson.Gson

/** The app's one Gson. */
object GsonHolder {
    val gson = Gson()
}
