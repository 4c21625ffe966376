/*
 * Rx mapping step on a list for the comic home page, reached through RefreshCaptureHolder.this$0.
 * Flag 0 stores the list as model.sectionList. Flag 1 starts a continued-reading request for the
 * presenter's current mComicType. Both return the list unchanged.
 */
package unnamed;

import java.util.ArrayList;

import app.comic.home.ComicHomePresenter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 更新 动漫列表数据
 *
 *
 */
public final class ListHolderConsumer<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public ListHolderConsumer(int n, Object object) {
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
					ComicHomePresenter presenter = ((RefreshCaptureHolder)this.this$0).this$0;
					// The list is ignored here; the comic type comes from the presenter at call
					// time.
					presenter.getComicHomeContinued(presenter.mComicType);
					return arrayList;
			}
			ArrayList arrayList = (ArrayList)object;
			if (arrayList == null) {
					Intrinsics.checkNotNullParameter(arrayList, "it");
					throw null;
			}
			((RefreshCaptureHolder)this.this$0).this$0.model.sectionList = arrayList;
			return arrayList;
	}
}
