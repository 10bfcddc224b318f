package entity;

/** A document of the trip as the documents query reads it. */
public class DocumentRow {
    public int id;
    public String fileName;
    public String url;
    /** The presigned address to download it from, while it lasts. */
    public String presignedUrl;
    public int travelId;
    /** The folder that the document files are kept under. */
    public String basePath;
}
