package model;

/** A document of the trip that can be downloaded and opened: its attachment id, URL and file. */
public class DownloadItem {
    public int id;
    public String url;
    public String directory;
    public String fileName;
    /** The size as it is shown to the user, as "1.2 MB". */
    public String fileSizeInfo;
}
