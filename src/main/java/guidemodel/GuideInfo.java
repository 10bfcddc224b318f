package guidemodel;

/** The selected guide: its id, sku, name and type. */
public class GuideInfo {
    public final int id;
    public final String sku;
    public final String name;
    public final String type;

    public GuideInfo(int id, String sku, String name, String type) {
        this.id = id;
        this.sku = sku;
        this.name = name;
        this.type = type;
    }
}
