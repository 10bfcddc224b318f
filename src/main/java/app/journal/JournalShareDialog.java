/*
 * A bottom-sheet style fragment offering two ways to share a journal. It has a mail button and a
 * PDF button, and both are wired to JournalShareClickListener with different kinds. The static
 * showDialog is the entry point, and it replaces any copy already shown under the same tag.
 */
package app.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import app.dialogs.BaseDialogFragment;

import app.dialogs.BaseSheetFragment;

public class JournalShareDialog extends BaseSheetFragment {
    public JournalShareDialog() {
    }

    public static void showDialog(FragmentManager fm) {
        // The class name is the tag, so an earlier copy is found and dismissed before the new one
        // is added.
        BaseDialogFragment.dismissExisting(fm, JournalShareDialog.class.toString());
        new JournalShareDialog().show(fm, JournalShareDialog.class.toString());
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        View view = i.inflate(R.layout.journal_share_journal_link_dialog, c, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.shareByMailBtn).setOnClickListener(new JournalShareClickListener(this, 0));
        View sharePdfButton = view.findViewById(R.id.sharePdfBtn);
        // The PDF button is made visible here, so its visibility does not depend on the layout's
        // default.
        sharePdfButton.setVisibility(View.VISIBLE);
        sharePdfButton.setOnClickListener(new JournalShareClickListener(this, 1));
    }
}
