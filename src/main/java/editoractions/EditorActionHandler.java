package editoractions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velbevik.view.travel.segment.transport.AddTransportFragment;

/** The keyboard's action key in the transport form's name field: closes the keyboard and rechecks the form. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final AddTransportFragment fragment;
    public final int kind;

    public EditorActionHandler(AddTransportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        fragment.updateValidateButton();
        return true;
    }
}
