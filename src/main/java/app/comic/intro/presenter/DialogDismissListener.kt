/*
 * Dialog callback that dismisses the holder's outer dialog, and does nothing when that dialog is
 * null.
 */
package app.comic.intro.presenter

import android.content.DialogInterface

internal class DialogDismissListener(private val holder: IntroFragmentHolder) : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) = holder.outer.dialog?.dismiss() ?: Unit
}
