package dialogs

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A dialog that shows a spinner and [text] while something loads; only code closes it. */
class LoadingDialogBuilder(private val context: Context, private val text: String) {

    /** The text's view once the dialog is created, for the caller to update (progress). */
    var message: TextView? = null

    fun create(): AlertDialog {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(ProgressBar(context))
            addView(TextView(context).also { it.text = text; message = it })
        }
        return AlertDialog.Builder(context).setView(content).setCancelable(false).create()
    }
}
