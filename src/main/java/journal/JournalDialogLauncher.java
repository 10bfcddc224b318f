/*
 * Opens the full-screen journal entry dialog for one entry id, as long as the journal is not in
 * edit mode.
 */
package journal;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import dialogbase.BaseDialogFragment;

import entrydialog.JournalEntryDialog;

public final class JournalDialogLauncher {
    public final JournalFragment fragment;

    public JournalDialogLauncher(JournalFragment journalFragment) {
        this.fragment = journalFragment;
    }

    /**
     * Any dialog already shown under the same tag is dismissed first, so at most one entry dialog
     * sits in the child fragment manager. In edit mode the call does nothing.
     */
    public final void showDialog(String str) {
        JournalFragment journalFragment = this.fragment;
        if (!journalFragment.isEditMode) {
            FragmentManager childFragmentManager = journalFragment.getChildFragmentManager();
            BaseDialogFragment.dismissByTag(childFragmentManager, JournalEntryDialog.class.toString());
            JournalEntryDialog dialog = new JournalEntryDialog();
            // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with a full-screen translucent
            // theme.
            dialog.setStyle(1, R.style.Theme_Mtrip_Dialog_FullScreen_translucent_status_and_navigation_bar);
            Bundle bundle = new Bundle();
            // The entry id reaches the dialog only through this argument key.
            bundle.putString("KY_JEIDLOCAL1", str);
            dialog.setArguments(bundle);
            dialog.show(childFragmentManager, JournalEntryDialog.class.toString());
        }
    }
}
