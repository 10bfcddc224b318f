package tagadapter;

/** The rows of the tag filter; a tap toggles the tag (BackgroundTask kind 3). */
public class TagAdapter {
    public final tagfilter.TagFilterFragment fragment;

    public TagAdapter(tagfilter.TagFilterFragment fragment) {
        this.fragment = fragment;
    }
}
