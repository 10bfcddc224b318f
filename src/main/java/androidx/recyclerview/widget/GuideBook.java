package androidx.recyclerview.widget;

/** A guide book of a city (the app's own class): its id (b) and its name (c); id 0 when none. */
public class GuideBook {
    public long b;
    public Object c;
}
