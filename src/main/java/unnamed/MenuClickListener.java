/*
 * Click listener for a HomeMenuView owner that maps mode to a menu callback: 0 new, 1 recommend, 2
 * announce, 3 rank, 4 category. Each click reads the owner's onClickMenuListener again, so a
 * listener set or cleared after this object was created is used. When that listener is null the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import app.home.HomeMenuView;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    /**
     * mode picks the menu item this instance stands for, so each item needs its own instance.
     */
    public MenuClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only modes 0 to 4 are handled.
        switch (this.mode) {
            case 0:
                // The owner is cast to HomeMenuView on every click, so an owner of any other type
                // fails with ClassCastException.
                HomeMenuView.OnClickMenuListener onClickMenuListener = ((HomeMenuView) this.owner).onClickMenuListener;
                if (onClickMenuListener != null) {
                    onClickMenuListener.onNewClick();
                    return;
                }
                return;
            case 1:
                HomeMenuView.OnClickMenuListener onClickMenuListener2 = ((HomeMenuView) this.owner).onClickMenuListener;
                if (onClickMenuListener2 != null) {
                    onClickMenuListener2.onRecommendClick();
                    return;
                }
                return;
            case 2:
                HomeMenuView.OnClickMenuListener onClickMenuListener3 = ((HomeMenuView) this.owner).onClickMenuListener;
                if (onClickMenuListener3 != null) {
                    onClickMenuListener3.onAnnounceClick();
                    return;
                }
                return;
            case 3:
                HomeMenuView.OnClickMenuListener onClickMenuListener4 = ((HomeMenuView) this.owner).onClickMenuListener;
                if (onClickMenuListener4 != null) {
                    onClickMenuListener4.onRankClick();
                    return;
                }
                return;
            case 4:
                HomeMenuView.OnClickMenuListener onClickMenuListener5 = ((HomeMenuView) this.owner).onClickMenuListener;
                if (onClickMenuListener5 != null) {
                    onClickMenuListener5.onCategoryClick();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
