package binding;

/** The views of a document's row that its holder works with. */
public final class DocumentItemBinding {
    public Object deleteButton;
    public Object descriptionView;
    public Object nameView;
    public Object openView;
    public Object waitingDeleteButton;
    public Object waitingDownloadButton;
}
