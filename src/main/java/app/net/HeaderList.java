package app.net;

import java.util.ArrayList;

/** Request headers being built: names and values in alternating entries. */
public class HeaderList {
    public final ArrayList<String> entries = new ArrayList<>(20);
}
