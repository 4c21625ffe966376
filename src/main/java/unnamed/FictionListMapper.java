/*
 * Rx mapping step on a list for the fiction home page. Flag 0 stores the list as
 * model.sectionList. Flag 1 restores the last read-history entry into model.fiction and then
 * refreshes the continued-reading event. Both return the same list object.
 */
package unnamed;

import java.util.ArrayList;

import app.fiction.home.FictionHomeLoadFunction;
import app.fiction.home.FictionHomePresenter;

import com.tormetra.model.bean.FictionBean;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 保存区块列表 或 刷新续看
 *
 *
 */
public final class FictionListMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public FictionListMapper(int n, Object object) {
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
					FictionHomePresenter presenter = ((FictionHomeLoadFunction)this.this$0).presenter;
					FictionBean fictionBean = presenter.collectModel.readHistory.getLast();
					// An empty history leaves model.fiction as it was, yet the refresh below still
					// runs.
					if (fictionBean != null) {
							presenter.model.fiction = fictionBean;
					}
					presenter.refreshContinuedEvent();
					return arrayList;
			}
			ArrayList section_list = (ArrayList)object;
			if (section_list == null) {
					Intrinsics.checkNotNullParameter(section_list, "it");
					throw null;
			}
			((FictionHomeLoadFunction)this.this$0).presenter.model.sectionList = section_list;
			return section_list;
	}
}
