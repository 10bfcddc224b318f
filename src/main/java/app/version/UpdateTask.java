package app.version;

import android.view.View;
import android.widget.TextView;

/** Shows the about screen's version name in its version view. */
public final class UpdateTask implements Runnable {
    private final ModelFragment fragment;

    public UpdateTask(ModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        TextView version = root.findViewById(com.tripmasters.guides.R.id.versionTV);
        if (version != null) {
            version.setText(fragment.versionName);
        }
    }
}
