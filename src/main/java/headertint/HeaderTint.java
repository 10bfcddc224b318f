package headertint;

import android.content.res.ColorStateList;

/** The colours of the trip header as it scrolls: its state colours, its colour and whether the trip is a tour. */
public class HeaderTint {
    public ColorStateList colors;
    public boolean isTour;
    public int color;
}
