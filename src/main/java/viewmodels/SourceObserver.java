package viewmodels;

import androidx.lifecycle.Observer;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/** Feeds a chat source into its view model: kind 0 the thread document, 1 the messages query. */
public final class SourceObserver implements Observer<Object> {
    public final ChatViewModel viewModel;
    public final int kind;

    public SourceObserver(ChatViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            viewModel.thread = value;
            viewModel.update(false, viewModel.editing, true);
            return;
        }
        QuerySnapshot snapshot = (QuerySnapshot) value;
        viewModel.messages = snapshot == null ? new ArrayList<>() : new ArrayList<>(snapshot.getDocuments());
        viewModel.update(true, viewModel.editing, true);
    }
}
