/*
 * Rx mapping step on a list for the comic home page, reached through
 * LoadHomeSectionsJob.presenter. Flag 0 stores the list in model1.providerList. Flag 1 starts a
 * continued-reading request for the presenter's current mComicType. Both pass the list on
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;

import app.comic.home.ComicHomePresenter;
import app.comic.home.LoadHomeSectionsJob;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 结果赋予 providerList
 *
 */
public final class ListProviderSetter<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public ListProviderSetter(int n, Object object) {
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
					ComicHomePresenter presenter = ((LoadHomeSectionsJob)this.this$0).presenter;
					presenter.getComicHomeContinued(presenter.mComicType);
					return arrayList;
			}
			ArrayList arrayList = (ArrayList)object;
			if (arrayList == null) {
					Intrinsics.checkNotNullParameter(arrayList, "it");
					throw null;
			}
			((LoadHomeSectionsJob)this.this$0).presenter.model1.providerList = arrayList;
			return arrayList;
	}
}
