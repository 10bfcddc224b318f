package fab;

import android.content.Context;
import android.view.View;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating action button that opens a menu of items (a title and a row each) over a shadow: a
 * tap on the button or the shadow opens or closes it, a tap on an item closes it and tells the
 * click listener.
 */
public final class FabMenu {
    public final List<View[]> items = new ArrayList<>();
    public FabMenuClickListener clickListener;
    public View shadow;
    public View button;
    public boolean open;

    public FabMenu(View shadow, View root, Context context) {
        this.shadow = shadow;
        this.button = root.findViewById(R.id.fabMenuBtn);
        button.setOnClickListener(v -> setOpen(!open));
        shadow.setOnClickListener(v -> setOpen(false));
        setOpen(false);
    }

    public void addItem(View title, View row) {
        View.OnClickListener listener = v -> {
            setOpen(false);
            if (clickListener != null) {
                clickListener.onItemClick(v);
            }
        };
        title.setOnClickListener(listener);
        row.setOnClickListener(listener);
        items.add(new View[]{title, row});
        row.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the whole menu, button included (View.VISIBLE, GONE, ...). */
    public void setMenuVisibility(int visibility) {
        button.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            setOpen(false);
        }
    }

    public void setOpen(boolean open) {
        this.open = open;
        shadow.setVisibility(open ? View.VISIBLE : View.GONE);
        for (View[] item : items) {
            item[1].setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /** Drops the views and the listener. */
    public void release() {
        items.clear();
        clickListener = null;
        shadow = null;
        button = null;
    }
}
