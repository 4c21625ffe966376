/*
 * Rx action on a LoadTransformer target. Mode 0 shows the presenter view's empty state. Mode 1
 * hides the refresh loading indicator, but only when the transformer's retry flag is set.
 */
package unnamed;

import app.base.LoadTransformer;
import io.reactivex.functions.Action;

public final class LoadStateRunnable implements Action {
    public final int mode;
    public final Object target;

    public LoadStateRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((LoadTransformer) this.target).getPresenter().getMRvView().showEmptyView();
                return;
            case 1:
                // When retry is false, mode 1 does nothing.
                if (((LoadTransformer) this.target).getRetry()) {
                    ((LoadTransformer) this.target).getPresenter().getMRvView().hideRefreshLoading();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
