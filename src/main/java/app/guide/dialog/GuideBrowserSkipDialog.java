/*
 * Opens a full-screen dialog for a subject id and POI id and inflates its fixed layout.
 */
package app.guide.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import dialogs.BaseDialogFragment;

import viewutils.ViewUtils;

public class GuideBrowserSkipDialog extends BaseDialogFragment {

    public static void show(int subjectId, int poiId, FragmentManager fm) {
        // The class name serves as the tag both to dismiss an earlier instance and to show this
        // one.
        BaseDialogFragment.dismissExisting(fm, GuideBrowserSkipDialog.class.getName());
        GuideBrowserSkipDialog dialog = new GuideBrowserSkipDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Mtrip_Dialog_FullScreen);
        Bundle args = new Bundle();
        args.putInt("SUBJECT_ID_1", subjectId);
        // The ids travel in the arguments Bundle under these keys, which the framework keeps when
        // it recreates the fragment.
        args.putInt("ID_M_POI_KEY", poiId);
        dialog.setArguments(args);
        dialog.show(fm, GuideBrowserSkipDialog.class.getName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.guide_browser_skip_dialog, container, false);
    }
}
