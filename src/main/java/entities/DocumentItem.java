package entities;

import app.model.DocumentEntity;
import list.ListItem;

/** A row of the documents' list: the document, its description, and whether the server still works on it. */
public class DocumentItem extends DocumentEntity implements ListItem {
    public String description;
    public boolean isProcessing;
}
