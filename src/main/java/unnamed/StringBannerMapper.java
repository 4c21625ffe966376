/*
 * Rx mapping step for the comic home page, reached through LoadHomeSectionsJob.presenter and its
 * model1. Flag 0 builds banner entries from the parsed text, gives them to the view and copies
 * model1.bannerSize into bannerListSize. Flag 1 feeds parsed continued-reading data to
 * getBannerEntities and drops its result. Both flags return the input text.
 */
package unnamed;

import app.comic.home.BannerContract;
import app.comic.home.ComicHomePresenter;
import app.comic.home.LoadHomeSectionsJob;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 设置 banner 数据
 *
 *
 */
public final class StringBannerMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public StringBannerMapper(int n, Object object) {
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
					ComicHomePresenter presenter = ((LoadHomeSectionsJob)this.this$0).presenter;
					presenter.model1.getBannerEntities(presenter.comicRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			BannerContract bannerContract = ComicHomePresenter.access$getView(((LoadHomeSectionsJob)this.this$0).presenter);
			ComicHomePresenter presenter = ((LoadHomeSectionsJob)this.this$0).presenter;
			bannerContract.setBannerAdapterListData(presenter.model1.getBannerEntities(presenter.comicRepo.parseBannerBeanList(string)));
			ComicHomePresenter presenter2 = ((LoadHomeSectionsJob)this.this$0).presenter;
			// Read after getBannerEntities, so it reflects the size left by that call.
			presenter2.bannerListSize = presenter2.model1.bannerSize;
			return string;
	}
}
