/*
 * Holds the text, share link and download link of a share, each empty by default.
 */
package com.tormetra.model.bean

import java.io.Serializable

class ShareBean : Serializable {

    var text: String = ""

    var shareUrl: String = ""

    var downloadUrl: String = ""
}
