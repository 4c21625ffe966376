/*
 * Rx mapping step on a list for the animate home page, reached through LoadCaptureHolder. Flag 0
 * stores the list as model.sectionList. Flag 1 asks the presenter to set the continued-reading
 * data from the holder's val$b. Both return the same list unchanged.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 保存列表数据 或 继续加载
 *
 */
public final class ListFieldSetter<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public ListFieldSetter(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final Object apply(Object object) {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1)
							throw null;
					ArrayList arrayList = (ArrayList)object;
					if (arrayList == null) {
							Intrinsics.checkNotNullParameter(arrayList, "it");
							throw null;
					}
					LoadCaptureHolder holder = (LoadCaptureHolder)this.this$0;
					// The incoming list is not used in this branch; it is only passed on.
					holder.this$0.setAnimateHomeContinued(holder.val$b);
					return arrayList;
			}
			ArrayList arrayList = (ArrayList)object;
			if (arrayList == null) {
					Intrinsics.checkNotNullParameter(arrayList, "it");
					throw null;
			}
			((LoadCaptureHolder)this.this$0).this$0.model.sectionList = arrayList;
			return arrayList;
	}
}
