package feedback;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** The feedback form: a rating bar and its send button, enabled once sending is possible (GuideTask kind 23). */
public class FeedbackFragment extends Fragment {
    public View submitButton;
    public SeekBar seekBar;

    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
