package app.entry;

/** A journal entry: its local id and the file name of its picture (none when it has no picture). */
public final class JournalEntry {
    public String localId;
    public String pictureName;
}
