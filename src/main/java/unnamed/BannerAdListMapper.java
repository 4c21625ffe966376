/*
 * Rx mapping step for the comic home page. $flags picks the job, and this$0 is a
 * RefreshCaptureHolder whose own this$0 is the ComicHomePresenter. Flag 0 parses the raw text into
 * ad beans, converts each to a banner entry, records the count and pushes the list to the view.
 * Flag 1 feeds parsed continued-reading data to model.getBannerEntities. Both return the input
 * text unchanged, so later stages see the same response.
 */
package unnamed;

import java.util.ArrayList;

import app.comic.home.BannerContract;
import app.ui.module.comic.home.ComicHomeModel;
import app.comic.home.ComicHomePresenter;

import com.tormetra.model.bean.AdBean;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 把广告列表转换成 banner 数据
 *
 */
public final class BannerAdListMapper<T, R> implements Function<T, R> {
	public final int $flags;
	public final Object this$0;

	public BannerAdListMapper(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final Object apply(Object object) {
			int n = this.$flags;
			// Only flags 0 and 1 lead to work; any other value ends in a throw here.
			if (n != 0) {
					if (n != 1)
							throw null;
					String string = (String)object;
					if (string == null) {
							Intrinsics.checkNotNullParameter(string, "it");
							throw null;
					}
					ComicHomePresenter presenter = ((RefreshCaptureHolder)this.this$0).this$0;
					// The result of getBannerEntities is dropped, so only its effect on the model
					// matters.
					presenter.model.getBannerEntities(presenter.comicRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			BannerContract bannerContract = ComicHomePresenter.access$getView(((RefreshCaptureHolder)this.this$0).this$0);
			ComicHomePresenter presenter = ((RefreshCaptureHolder)this.this$0).this$0;
			ComicHomeModel comicHomeModel = presenter.model;
			ArrayList<AdBean> adBeans = presenter.comicRepo.parseBannerBeanList(string);
			if (comicHomeModel == null) {
					throw null;
			}
			if (adBeans == null) {
					Intrinsics.checkNotNullParameter(adBeans, "list");
					throw null;
			}
			// 每个广告转换成一条 banner 数据
			ArrayList arrayList = new ArrayList<>();
			for (AdBean bean : adBeans) {
					Intrinsics.checkNotNullExpressionValue(bean, "bean");
					arrayList.add(comicHomeModel.toBannerEntity(bean, 1, 1));
			}
			// Set before the view update and then copied to bannerListSize, so for three ads both
			// hold 3.
			comicHomeModel.bannerSize = arrayList.size();
			bannerContract.setBannerAdapterListData(arrayList);
			ComicHomePresenter presenter2 = ((RefreshCaptureHolder)this.this$0).this$0;
			presenter2.bannerListSize = presenter2.model.bannerSize;
			return string;
	}
}
