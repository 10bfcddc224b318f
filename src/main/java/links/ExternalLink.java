package links;

/** A place's link to an outside page. */
public class ExternalLink {
    public String url;
}
