/*
 * Click handler for a comic home section held in this$0. Flags 1 and 2 both report onHeaderAction,
 * while flag 0 reports onRefresh, each with the section's position.
 */
package unnamed;

import android.view.View;

import app.comic.home.ComicHomeSection;

/** 首页区块的点击事件
 *
 */
public final class JumpClickListener implements View.OnClickListener{
	public final int $flags;
	public final Object this$0;

	public JumpClickListener(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final void onClick(View view) {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1) {
							if (n != 2)
									throw null;
							ComicHomeSection section = (ComicHomeSection)this.this$0;
							ComicHomeSection.OnClickSectionListener listener = section.onClickSectionListener;
							// Each branch skips the call when no listener is set, so clicks before
							// registration are lost.
							if (listener != null) {
									listener.onHeaderAction(section.homeSectionBean.getPosition());
							}
							return;
					}
					ComicHomeSection section = (ComicHomeSection)this.this$0;
					ComicHomeSection.OnClickSectionListener listener = section.onClickSectionListener;
					if (listener != null) {
							listener.onHeaderAction(section.homeSectionBean.getPosition());
					}
					return;
			}
			ComicHomeSection section = (ComicHomeSection)this.this$0;
			ComicHomeSection.OnClickSectionListener listener = section.onClickSectionListener;
			if (listener != null) {
					listener.onRefresh(section.homeSectionBean.getPosition());
			}
	}
}
