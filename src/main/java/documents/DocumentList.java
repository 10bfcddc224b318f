package documents;

import java.util.ArrayList;

import download.DocumentState;

/** The trip's documents, and whether any is still to download. */
public class DocumentList {
    public final ArrayList<DocumentState> items = new ArrayList<>();
    public boolean hasPending;
}
