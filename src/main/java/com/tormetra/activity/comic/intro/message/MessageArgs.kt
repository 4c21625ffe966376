package com.tormetra.activity.comic.intro.message

import java.io.Serializable

/**
 * A message thread to open: id is the work's id, messageId the thread's; msgId is the id of the
 * thread's head message once it has been loaded.
 */
class MessageArgs : Serializable {

    var id: Int = 0

    var messageId: Int = 0

    var msgId: Int = 0
}
