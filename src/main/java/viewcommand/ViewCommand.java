package viewcommand;

import android.view.View;

/** An accessibility command on a view: true when it was carried out. */
public interface ViewCommand {
    boolean perform(View view);
}
