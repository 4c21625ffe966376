/*
 * Rx mapping step for the fiction home page, reached through FictionHomeLoadFunction.presenter.
 * Flag 0 parses the raw text with fictionRepo into ad beans, turns each into a banner entry with
 * toBannerEntity(bean, 1, 1), stores the count in fictionModel.bannerSize, hands the list to the
 * view and mirrors the count into presenter.bannerListSize. Flag 1 passes parsed continued-reading
 * data to model.getBannerEntities and discards the result. Both flags return the input text.
 */
package unnamed;

import java.util.ArrayList;

import app.comic.home.BannerContract;
import app.fiction.home.FictionHomeLoadFunction;
import app.fiction.home.FictionHomePresenter;
import app.ui.module.fiction.home.FictionModel;

import com.tormetra.model.bean.AdBean;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

/** 把广告数据转换成 banner 列表并设置
 *
 *
 */
public final class BannerAdMapper<T, R> implements Function<T, R>{
	public final int $flags;
	public final Object this$0;

	public BannerAdMapper(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final Object apply(Object object) {
			// Only flags 0 and 1 lead to work; any other value ends in a throw.
			int n = this.$flags;
			if (n != 0) {
					if (n != 1)
							throw null;
					String string = (String)object;
					if (string == null) {
							Intrinsics.checkNotNullParameter(string, "it");
							throw null;
					}
					FictionHomePresenter presenter = ((FictionHomeLoadFunction)this.this$0).presenter;
					presenter.model.getBannerEntities(presenter.fictionRepo.parseContinued(string));
					return string;
			}
			String string = (String)object;
			if (string == null) {
					Intrinsics.checkNotNullParameter(string, "it");
					throw null;
			}
			BannerContract bannerContract = FictionHomePresenter.access$getView(((FictionHomeLoadFunction)this.this$0).presenter);
			FictionHomePresenter presenter = ((FictionHomeLoadFunction)this.this$0).presenter;
			FictionModel fictionModel = presenter.model;
			ArrayList<AdBean> adBeans = presenter.fictionRepo.parseBannerBeanList(string);
			if (fictionModel == null) {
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
					arrayList.add(fictionModel.toBannerEntity(bean, 1, 1));
			}
			// Counting the built list makes an empty ad list give bannerSize 0 while the view
			// still receives an empty list.
			fictionModel.bannerSize = arrayList.size();
			bannerContract.setBannerAdapterListData(arrayList);
			FictionHomePresenter presenter2 = ((FictionHomeLoadFunction)this.this$0).presenter;
			presenter2.bannerListSize = presenter2.model.bannerSize;
			return string;
	}
}
