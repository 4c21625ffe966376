/*
 * Dialog button handler with shared instances FIRST and SECOND; flags 0 and 1 both cancel the
 * dialog, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

/** 弹窗监听
 *
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {

	public static final DialogCancelClickListener FIRST;
	public static final DialogCancelClickListener SECOND;
	public final int $flags;

	static {
			FIRST = new DialogCancelClickListener(0);
			SECOND = new DialogCancelClickListener(1);
	}

	public DialogCancelClickListener(int n) {
			// OR-ing n with itself leaves n unchanged, so FIRST holds 0 and SECOND holds 1.
			this.$flags = n | n;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
			int n2 = this.$flags;
			if (n2 != 0) {
					if (n2 != 1)
							throw null;
					dialogInterface.cancel();
					return;
			}
			dialogInterface.cancel();
	}
}
