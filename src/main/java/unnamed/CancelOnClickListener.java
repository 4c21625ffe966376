/*
 * Dialog button listener that cancels the dialog it is attached to, whichever button was pressed.
 * The two shared instances differ only in mode. Modes 0 and 1 both call cancel, and only those two
 * modes are handled.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnClickListener CANCEL_ONLY = new CancelOnClickListener(0);
    public static final CancelOnClickListener CANCEL_ONLY_ALT = new CancelOnClickListener(1);
    public final int mode;

    public CancelOnClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            default:
                throw null;
        }
    }
}
