/*
 * Click listener for an AnimateHomeSection owner that forwards a click to the section's listener
 * together with the section's position. Mode 0 reports a more click and mode 1 reports a section
 * title click. If no section listener is set, the click is ignored.
 */
package unnamed;

import android.view.View;

import app.animate.home.AnimateHomeSection;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ItemClickListener2(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AnimateHomeSection.SectionClickListener sectionClickListener;
        switch (this.mode) {
            case 0:
                // The listener is read at click time, so one set or cleared after this object was
                // created is used.
                sectionClickListener = ((AnimateHomeSection) this.owner).onClickSectionListener;
                if (sectionClickListener != null) {
                    // The position is also read at click time from homeSectionBean, so it follows
                    // later changes to that bean.
                    sectionClickListener.onMoreClick(((AnimateHomeSection) this.owner).homeSectionBean.getPosition());
                    return;
                }
                return;
            case 1:
                sectionClickListener = ((AnimateHomeSection) this.owner).onClickSectionListener;
                if (sectionClickListener != null) {
                    sectionClickListener.onSectionTitleClick(((AnimateHomeSection) this.owner).homeSectionBean.getPosition());
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
