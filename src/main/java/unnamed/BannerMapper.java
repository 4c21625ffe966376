/*
 * Rx mapping step that converts ad data for ComicHomePresenter2, reached through
 * TapCaptureHolder.this$0. Flag 0 parses the banner text with comicRepo, converts it with
 * bannerModel.convertAds and stores the result in bannerModel.ads; no view is updated here. Flag 1
 * runs convertAds on parsed continued-reading data and discards the result. Both flags return the
 * input text.
 */
package unnamed;

import app.ui.module.comic.home.BannerModel;
import app.comic.home.ComicHomePresenter2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 转换ads 并保存
 *
 *
 */
public final class BannerMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public BannerMapper(int n, Object object) {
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
					ComicHomePresenter2 comicHomePresenter2 = ((TapCaptureHolder)this.this$0).this$0;
					comicHomePresenter2.bannerModel.convertAds(comicHomePresenter2.comicRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			ComicHomePresenter2 comicHomePresenter2 = ((TapCaptureHolder)this.this$0).this$0;
			BannerModel bannerModel = comicHomePresenter2.bannerModel;
			// Replaces ads with the new conversion rather than adding to it.
			bannerModel.ads = bannerModel.convertAds(comicHomePresenter2.comicRepo.parseBannerBeanList(string));
			return string;
	}
}
