package app.geofence;

import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

/** The visit-alert settings screen: its radius bar and its save button. */
public class SwitchHolder extends Fragment {
    public Button saveButton;
    public SeekBar radiusBar;
}
