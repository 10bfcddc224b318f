package entries;

/** One entry of a journal (ZJOURNALENTRY): its local id, note text, ISO date and picture file. */
public final class JournalEntry {
    public String idLocal;
    public String text;
    public String date;
    public String imageFileName;
}
