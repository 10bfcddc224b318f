// Stand-in for Firebase Firestore's Query (com.google.firebase.firestore), which Maven Central does
// not serve: the documents of one collection of the in-process store that match some fields, in
// an order; read once (get) or followed (addSnapshotListener).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String collectionPath;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();

    Query(FirebaseFirestore store, String collectionPath) {
        this.store = store;
        this.collectionPath = collectionPath;
    }

    private Query with(Object[] filter, Object[] order) {
        Query query = new Query(store, collectionPath);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        if (filter != null) query.filters.add(filter);
        if (order != null) query.orders.add(order);
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Object[] {field, value}, null);
    }

    public Query orderBy(String field, Direction direction) {
        return with(null, new Object[] {field, direction});
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Calls the listener with the matching documents now and after each change to the collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(Runnable::run, listener);
    }

    /** As addSnapshotListener, with each call made through the executor (the main thread's, say). */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        Consumer<String> watcher = changed -> {
            if (collectionPath.equals(FirebaseFirestore.parentOf(changed))) {
                QuerySnapshot snapshot = snapshot();
                executor.execute(() -> listener.onEvent(snapshot, null));
            }
        };
        store.watch(watcher);
        QuerySnapshot first = snapshot();
        executor.execute(() -> listener.onEvent(first, null));
        return () -> store.unwatch(watcher);
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (String path : store.list(collectionPath)) {
            Map<String, Object> fields = store.read(path);
            if (fields == null) continue;
            boolean match = true;
            for (Object[] filter : filters) {
                match &= Values.same(Values.get(fields, (String) filter[0]), filter[1]);
            }
            if (match) documents.add(new DocumentSnapshot(new DocumentReference(store, path), fields));
        }
        Comparator<DocumentSnapshot> order = (a, b) -> 0;
        for (Object[] o : orders) {
            String field = (String) o[0];
            Comparator<DocumentSnapshot> next = (a, b) -> Values.compare(a.get(field), b.get(field));
            order = order.thenComparing(o[1] == Direction.DESCENDING ? next.reversed() : next);
        }
        documents.sort(order);
        return new QuerySnapshot(documents);
    }
}
