/*
 * Dialog button listener that cancels its dialog whichever button was pressed. The shared
 * instances use mode 0 and mode 1, and both run the same cancel call. No other mode is handled by
 * the switch.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelOnClickListenerE implements DialogInterface.OnClickListener {
    public static final CancelOnClickListenerE CANCEL_ONLY = new CancelOnClickListenerE(0);
    public static final CancelOnClickListenerE CANCEL_ONLY_ALT = new CancelOnClickListenerE(1);
    public final int mode;

    public CancelOnClickListenerE(int mode) {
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
