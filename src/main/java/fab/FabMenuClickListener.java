package fab;

import android.view.View;

/** Told which item of a floating menu was tapped. */
public interface FabMenuClickListener {
    void onItemClick(View view);
}
