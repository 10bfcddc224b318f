package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The search field of a list: kind 1 filters the browser list and shows its clear button while there is text. */
public class SearchTextWatcher implements TextWatcher {
    public final Object owner;
    public final View clearButton;
    public final int kind;

    public SearchTextWatcher(Object owner, View clearButton, int kind) {
        this.owner = owner;
        this.clearButton = clearButton;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            String text = s.toString();
            clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            ((browse.BrowserListFragment) owner).search(text);
        }
    }
}
