/*
 * Consumer run after a history fetch that marks one kind of local history as present on the
 * presenter's UserManager. Flag 0 sets the comic flag, 1 the animate flag and 2 the fiction flag,
 * each to true. Each delegate is paired with its own delegatedProperties entry, indexes 2, 3 and
 * 4, so changing one pairing without the other mismatches the property.
 */
package unnamed;

import app.account.UserManager;
import app.info.login.FetchHistoryTask;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

/** 把本地历史记录的标记设为 true
 *
 */
public final class PreferenceConsumer<T> implements Consumer<Unit>{
	public final int $flags;
	public final Object this$0;

	public PreferenceConsumer(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final void accept(Unit unit) {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1) {
							if (n != 2) {
									// Only flags 0 to 2 are handled.
									throw null;
							}
							UserManager userManager = ((FetchHistoryTask)this.this$0).presenter.userManager;
							userManager.localFictionHistoryDelegate.setValue(userManager, UserManager.delegatedProperties[4], Boolean.valueOf(true));
							return;
					}
					UserManager userManager = ((FetchHistoryTask)this.this$0).presenter.userManager;
					userManager.localAnimateHistoryDelegate.setValue(userManager, UserManager.delegatedProperties[3], Boolean.valueOf(true));
					return;
			}
			UserManager userManager = ((FetchHistoryTask)this.this$0).presenter.userManager;
			userManager.localComicHistoryDelegate.setValue(userManager, UserManager.delegatedProperties[2], Boolean.valueOf(true));
	}
}
