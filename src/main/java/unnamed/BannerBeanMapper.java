/*
 * Rx mapping step for the animate home page, reached through HomeLoadAction.presenter. Flag 0
 * parses the banner text with animateRepo, lets model.getBannerEntities build the entries, shows
 * them in the view, then copies model.bannerSize into bannerListSize. Flag 1 only passes parsed
 * continued-reading data to getBannerEntities. Both flags return the input text.
 */
package unnamed;

import app.animate.home.AnimateHomePresenter;
import app.animate.home.HomeLoadAction;
import app.comic.home.BannerContract;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 添加banner 数据
 *
 *
 */
public final class BannerBeanMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public BannerBeanMapper(int n, Object object) {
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
					AnimateHomePresenter presenter = ((HomeLoadAction)this.this$0).presenter;
					presenter.model.getBannerEntities(presenter.animateRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			BannerContract bannerContract = AnimateHomePresenter.access$getView(((HomeLoadAction)this.this$0).presenter);
			AnimateHomePresenter presenter = ((HomeLoadAction)this.this$0).presenter;
			bannerContract.setBannerAdapterListData(presenter.model.getBannerEntities(presenter.animateRepo.parseBannerBeanList(string)));
			AnimateHomePresenter presenter2 = ((HomeLoadAction)this.this$0).presenter;
			// Read after getBannerEntities has run, so it picks up whatever bannerSize holds at
			// that point.
			presenter2.bannerListSize = presenter2.model.bannerSize;
			return string;
	}
}
