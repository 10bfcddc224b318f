package documents;

import androidx.work.WorkInfo;

/** Hears the state of the work that cancels the trip's downloads. */
public interface DocumentListener {
    void onCancelWorkChanged(WorkInfo workInfo);
}
