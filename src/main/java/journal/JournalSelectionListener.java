package journal;

/** Hears the journal that the user chose (and whether its map is asked for). */
public interface JournalSelectionListener {
    void onJournalSelected(String journalId, boolean showMap);
}
