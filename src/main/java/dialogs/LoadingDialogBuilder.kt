package dialogs

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A dialog that shows a spinner and [message] while something loads; only code closes it. */
class LoadingDialogBuilder(private val context: Context, private val message: String) {

    fun create(): AlertDialog {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message })
        }
        return AlertDialog.Builder(context).setView(content).setCancelable(false).create()
    }
}
