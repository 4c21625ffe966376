package h9

import java.io.Serializable

/**
 * A downloaded anime to play offline: its id, cover and title.
 */
class OfflineArgs(val _id: Int = -1) : Serializable {

    var id: Int = _id

    var cover: String = ""

    var title: String = ""
}
