package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.Journal;

/**
 * The app's text watcher of its forms; kind selects what a change does: 7 enables the target
 * button while the text is not blank, 6 enables the chat's send button (sendBtn of the target
 * fragment's view) while the message is not blank, 13 stores the text as the main journal's title (the target
 * is the journal settings form), 15 searches the places for the text (the target is the place
 * search's holder, holders.AlternateDetailFragment).
 */
public final class FormTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public FormTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        switch (kind) {
            case 6: {
                View view = ((Fragment) target).getView();
                View send = view == null ? null : view.findViewById(com.tripmasters.guides.R.id.sendBtn);
                if (send != null) {
                    send.setEnabled(text.toString().trim().length() > 0);
                }
                return;
            }
            case 7:
                ((View) target).setEnabled(text.toString().trim().length() > 0);
                return;
            case 13:
                Context context = ((Fragment) target).getContext();
                if (context != null) {
                    String title = text.toString();
                    data.AppSettings db = data.AppSettings.getInstance(context);
                    tasks.BackgroundExecutor.execute(() -> Journal.saveTitle(title, db));
                }
                return;
            case 15:
                places.PlacesAdapter adapter = (places.PlacesAdapter) ((holders.AlternateDetailFragment) target).adapter;
                if (adapter != null) {
                    adapter.search(text.toString());
                }
                return;
            default:
                return;
        }
    }
}
