package app.version;

import androidx.fragment.app.Fragment;

/** The about screen: the app's version name, shown once the screen is running. */
public class ModelFragment extends Fragment {
    public String versionName;
    public boolean paused = true;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }
}
