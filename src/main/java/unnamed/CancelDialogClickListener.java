/*
 * Dialog button handler whose two shared instances, FIRST and SECOND, both cancel the dialog,
 * whichever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

/** 取消弹窗
 *
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener{

	public static final CancelDialogClickListener FIRST = new CancelDialogClickListener(0), SECOND = new CancelDialogClickListener(1);
	public final int $flags;

	public CancelDialogClickListener(int n) {
			this.$flags = n;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
			// Case 0 falls through to the cancel after the switch; other flags throw.
			switch (this.$flags) {
					default: {
							throw null;
					}
					case 1: {
							dialogInterface.cancel();
							return;
					}
					case 0:
			}
			dialogInterface.cancel();
	}
}
