package data;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

/** Follows a query while observed: its value is the latest snapshot, delivered on the main thread. */
public class QueryLiveData extends LiveData<QuerySnapshot> {
    public final Query query;
    public final Context context;
    public ListenerRegistration registration;

    public QueryLiveData(Query query, Context context) {
        this.query = query;
        this.context = context;
    }

    @Override
    protected void onActive() {
        registration = query.addSnapshotListener(ContextCompat.getMainExecutor(context), (snapshot, error) -> {
            if (snapshot != null) {
                setValue(snapshot);
            }
        });
    }

    @Override
    protected void onInactive() {
        registration.remove();
        registration = null;
    }
}
