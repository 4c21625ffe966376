package updater

import java.io.Serializable

/**
 * An app version to update to: its name, notes, whether the update is forced and the download
 * addresses of its apk.
 */
class UpgradeInfo(val _id: Int = -1) : Serializable {

    var versionName: String = ""

    var description: String = ""

    var isForceUpdate: Boolean = false

    var urls: List<String> = listOf()
}
