package selection;

import android.widget.CompoundButton;

/** A screen that hears its switches turned on or off. */
public interface SelectionListener extends CompoundButton.OnCheckedChangeListener {
}
