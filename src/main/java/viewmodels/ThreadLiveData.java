package viewmodels;

import androidx.lifecycle.LiveData;

import app.chat.model.AgentChatThread;
import app.chat.model.ChatThread;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;

/**
 * Follows a thread document while observed: its value is the thread, an AgentChatThread for kind 0
 * (account_threads) or a ChatThread for kind 1 (threads), null while the document is missing.
 */
public class ThreadLiveData extends LiveData<Object> {
    public final DocumentReference document;
    public final int kind;
    public ListenerRegistration registration;

    public ThreadLiveData(DocumentReference document, int kind) {
        this.document = document;
        this.kind = kind;
    }

    @Override
    protected void onActive() {
        registration = document.addSnapshotListener((snapshot, error) -> {
            if (snapshot != null) {
                Class<?> type = kind == 0 ? AgentChatThread.class : ChatThread.class;
                postValue(snapshot.toObject(type));
            }
        });
    }

    @Override
    protected void onInactive() {
        registration.remove();
        registration = null;
    }
}
