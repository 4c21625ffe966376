/*
 * Shows a message as a toast through the context's showToast extension.
 */
package toast

import android.content.Context
import extensions.showToast

object ToastUtils {
    fun show(context: Context, message: String) = context.showToast(message)
}
