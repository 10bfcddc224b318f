package documents;

/** A screen that shows the trip's documents. */
public interface DocumentsView {
    void show(DocumentList documents);
}
