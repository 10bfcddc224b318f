package links;

/** A place's link to an outside page, and the name of its source. */
public class ExternalLink {
    public String url;
    public String source;

    public ExternalLink() {
    }

    public ExternalLink(String url, String source) {
        this.url = url;
        this.source = source;
    }
}
