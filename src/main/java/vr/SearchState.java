package vr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The views of a place search: the typed query, the picked place (its result kept as the view's
 * tag), the result list, the three panels and the hint shown when nothing matched.
 */
public final class SearchState {
    public final TextView queryInput;
    public final TextView selectedView;
    public final ListView resultList;
    public final View panelA;
    public final View panelB;
    public final View panelC;
    public final View hintView;
    /** Set once the first results came back. */
    public boolean initialized;

    public SearchState(TextView queryInput, TextView selectedView, ListView resultList, View panelA,
                       View panelB, View panelC, View hintView) {
        this.queryInput = queryInput;
        this.selectedView = selectedView;
        this.resultList = resultList;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.hintView = hintView;
    }
}
