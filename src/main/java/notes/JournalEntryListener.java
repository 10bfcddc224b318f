package notes;

/** Told of a journal entry that was added or changed (its local id) by a screen that it hosts. */
public interface JournalEntryListener {
    void notifyParentListener(String entryId, boolean added);
}
