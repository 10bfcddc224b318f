package com.velbevik.view.journal;

import androidx.fragment.app.DialogFragment;

/**
 * The journal's screen when it is shown as a dialog: the journal settings open inside it, and
 * deleting the journal there closes it (DispatchAdapter kind 25).
 */
public abstract class JournalViewFragment extends DialogFragment {
}
