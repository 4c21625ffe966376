/*
 * Callable for dialog callbacks that dismisses the given DialogFragment's dialog, ignoring the
 * DialogInterface argument and doing nothing when the fragment has no dialog.
 */
package app.animate.intro

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

class DismissDialogAction(
    private val fragment: DialogFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
        fragment.dialog?.dismiss()
    }
}
