package model;

/** A document of the trip in the documents list: its id and file name. */
public class DocumentItem {
    public int id;
    public String fileName;
}
