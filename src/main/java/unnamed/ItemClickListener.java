/*
 * Click handler for a fiction home section held in this$0. Flag 1 reports a rank click and flag 0
 * a button click, each with the section's position.
 */
package unnamed;

import android.view.View;

import app.fiction.home.FictionHomeSection;

/** 区块按钮点击事件
 *
 *
 */
public final class ItemClickListener implements View.OnClickListener {
	public final int $flags;
	public final Object this$0;

	public ItemClickListener(int n, Object object) {
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final void onClick(View view) {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1)
							throw null;
					FictionHomeSection section = (FictionHomeSection)this.this$0;
					FictionHomeSection.OnClickSectionListener listener = section.onClickSectionListener;
					// The listener is read at click time, so a listener set after construction is
					// seen; with none set, the click does nothing.
					if (listener != null) {
							listener.onRankClick(section.homeSectionBean.getPosition());
					}
					return;
			}
			FictionHomeSection section = (FictionHomeSection)this.this$0;
			FictionHomeSection.OnClickSectionListener listener = section.onClickSectionListener;
			if (listener != null) {
					listener.onButtonClick(section.homeSectionBean.getPosition());
			}
	}
}
