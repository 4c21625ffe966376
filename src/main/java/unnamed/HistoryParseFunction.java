/*
 * Rx mapping step that parses a raw history string into beans and stores them, with mode choosing
 * the kind: 0 comic, 1 animate, 2 fiction history. The owner must be a FetchHistoryTask. Its
 * presenter's historyParser does the parsing and its historyRepository does the saving. Every
 * handled case returns Unit.INSTANCE, so downstream learns only that the step finished, not what
 * was parsed.
 */
package unnamed;

import app.info.login.FetchHistoryTask;
import com.tormetra.model.bean.AnimateBean;
import com.tormetra.model.bean.ComicBean;
import com.tormetra.model.bean.FictionBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.Unit;

public final class HistoryParseFunction<T, R> implements Function<T, R> {
    public final int mode;
    public final Object owner;

    public HistoryParseFunction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        // Both the input and the owner are cast without checks, so a value of the wrong type fails
        // with ClassCastException.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                ArrayList<ComicBean> comicList = (ArrayList<ComicBean>) ((FetchHistoryTask) this.owner).presenter.historyParser.parseComicHistoryList(str).list;
                // An empty parse result skips the save call entirely.
                if (!comicList.isEmpty()) {
                    ((FetchHistoryTask) this.owner).presenter.historyRepository.saveComicHistory(comicList);
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                ArrayList<AnimateBean> animateList = (ArrayList<AnimateBean>) ((FetchHistoryTask) this.owner).presenter.historyParser.parseAnimateHistoryList(str2).list;
                // Same rule as for comics: the animate repository is called only when parsing
                // produced at least one item.
                if (!animateList.isEmpty()) {
                    ((FetchHistoryTask) this.owner).presenter.historyRepository.saveAnimateHistory(animateList);
                }
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                ArrayList<FictionBean> novelList = (ArrayList<FictionBean>) ((FetchHistoryTask) this.owner).presenter.historyParser.parseFictionHistoryList(str3).list;
                // Fiction history follows the same rule and is saved only when parsing produced at
                // least one item.
                if (!novelList.isEmpty()) {
                    ((FetchHistoryTask) this.owner).presenter.historyRepository.saveFictionHistory(novelList);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
