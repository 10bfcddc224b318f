package panels;

import androidx.fragment.app.Fragment;

/** Work for a panel, which goes on while that panel is there. */
public class PanelTask {
    public final Fragment panel;

    public PanelTask(Fragment panel) {
        this.panel = panel;
    }
}
