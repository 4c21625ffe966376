/*
 * Rx mapping step that passes a list through while acting on its HomeLoadAction owner. Mode 0
 * stores the list as the presenter model's historyList. Mode 1 re-applies the presenter's current
 * animateType through setAnimateHomeContinued.
 */
package unnamed;

import java.util.ArrayList;

import app.animate.home.AnimateHomePresenter;
import app.animate.home.HomeLoadAction;
import io.reactivex.functions.Function;

public final class HistoryStoreFunction<T, R> implements Function<T, R> {
    public final int mode;
    public final Object owner;

    public HistoryStoreFunction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                ((HomeLoadAction) this.owner).presenter.model.historyList = arrayList;
                return arrayList;
            case 1:
                ArrayList arrayList2 = (ArrayList) obj;
                AnimateHomePresenter presenter = ((HomeLoadAction) this.owner).presenter;
                // The input list is not used here; it is only passed on downstream.
                presenter.setAnimateHomeContinued(presenter.animateType);
                return arrayList2;
            default:
                throw null;
        }
    }
}
