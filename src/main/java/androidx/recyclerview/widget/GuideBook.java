package androidx.recyclerview.widget;

/** A guide book of a city (the app's own class): its id and its name; id 0 when none. */
public class GuideBook {
    public long id;
    public String name;
}
