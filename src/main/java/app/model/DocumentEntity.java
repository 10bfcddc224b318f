package app.model;

/**
 * A document of the user's trip: its id (negative for a local copy not yet on the server), the
 * name it shows, the file's local name and folder, its server id and url, and who added it.
 */
public class DocumentEntity {
    public int id;
    public String fileName;
    public String localName;
    public String location;
    public String docId;
    public String url;
    public int creatorId;
}
