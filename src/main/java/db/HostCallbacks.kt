package db

import com.tormetra.model.bean.HostBean

/**
 * What HostRepo reports: the host list it read, and the host each type settled on.
 */
interface HostCallbacks {

    interface LoadCallback {
        fun onLoadFailure()

        fun onLoadSuccess(url: String, map: LinkedHashMap<String, List<HostBean>>)
    }

    interface SpeedTestCallback {
        /** The fastest host of a type: (type, host). */
        fun onSuccess(typeOfHost: Pair<String, HostBean>)

        /** Every host of the type is down. */
        fun onFailure(type: String)
    }
}
