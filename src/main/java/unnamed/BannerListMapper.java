/*
 * Rx mapping step for the animate home page, reached through LoadCaptureHolder.this$0, an
 * AnimateHomePresenter. Flag 0 turns the banner text into entries with model.getBannerEntities,
 * gives them to the view and copies model.bannerSize into bannerListSize. Flag 1 feeds parsed
 * continued-reading data to getBannerEntities and drops its result. Both flags return the text
 * unchanged.
 */
package unnamed;

import app.animate.home.AnimateHomePresenter;
import app.comic.home.BannerContract;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 添加 bannerListData
 *
 *
 */
public final class BannerListMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public BannerListMapper(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final Object apply(Object object) {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1)
							throw null;
					String string = (String)object;
					if (string == null) {
							Intrinsics.checkNotNullParameter(string, "it");
							throw null;
					}
					AnimateHomePresenter presenter = ((LoadCaptureHolder)this.this$0).this$0;
					presenter.model.getBannerEntities(presenter.animateRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			BannerContract bannerContract = AnimateHomePresenter.access$getView(((LoadCaptureHolder)this.this$0).this$0);
			AnimateHomePresenter presenter = ((LoadCaptureHolder)this.this$0).this$0;
			bannerContract.setBannerAdapterListData(presenter.model.getBannerEntities(presenter.animateRepo.parseBannerBeanList(string)));
			AnimateHomePresenter presenter2 = ((LoadCaptureHolder)this.this$0).this$0;
			// Copied only after getBannerEntities has run on the new list.
			presenter2.bannerListSize = presenter2.model.bannerSize;
			return string;
	}
}
