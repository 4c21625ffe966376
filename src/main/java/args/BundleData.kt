package args

import java.io.Serializable

/**
 * What the main screen opens on: the index of its tab.
 */
class BundleData(val tabIndex: Int = 0) : Serializable
