/*
 * This subject list dialog is built from the data string passed in its arguments. loadItems
 * queries subject rows matching that string and turns each readable row into a SubjectRow with its
 * position. A click posts an OpenSubjectJob only when the parent is a GuideActivityFragment whose
 * activity is not finishing. The dialog then closes whether or not a job was posted.
 */
package subjects;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import background.BackgroundExecutor;

import com.bumptech.glide.CursorValues;
import com.velbevik.view.guide.GuideActivityFragment;

import common.StringUtils;
import common.SymbolSet;

import java.util.ArrayList;
import java.util.List;

import jobs.OpenSubjectJob;

import model.SubjectRow;

import subjectdialogs.SubjectListDialog;

import util.ViewUtils;

public class GuideSubjectListDialog extends SubjectListDialog {
    @Override
    public final void onSubjectClicked(int itemIndex) {
        // A detached dialog returns without dismissing, since later fragment calls would need an
        // attached host.
        if (ViewUtils.isFragmentDetached(this)) {
            return;
        }
        if (getParentFragment() instanceof GuideActivityFragment) {
            FragmentActivity activity = ((GuideActivityFragment) getParentFragment()).getActivity();
            if (!ViewUtils.isActivityFinishing(activity)) {
                // The clicked item index is passed on as is. Code 1 goes along with the activity.
                BackgroundExecutor.execute(new OpenSubjectJob(itemIndex, activity, 1));
            }
        } else {
            getActivity();
        }
        // This runs on both branches, so the dialog closes even when no job was posted.
        dismiss();
    }

    @Override
    public final List loadItems() {
        ArrayList subjects = new ArrayList();
        try {
            // A missing "KY_DATA" argument becomes an empty string before the query runs.
            Cursor cursor = SubjectRow.queryByData(ViewUtils.getString("KY_DATA", "", getArguments()), getDatabase());
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                            // Ids of 900000 and above are excluded, the same limit the category
                            // dialogs apply.
                            if (subjectId < 900000) {
                                String mainColor = CursorValues.getString("ZA_MAINCOLOR", cursor);
                                String symbol = CursorValues.getString("ZSYMBOL", cursor);
                                SubjectRow row = new SubjectRow();
                                row.symbol = StringUtils.mapSymbol(symbol, SymbolSet.DEFAULT);
                                row.title = CursorValues.getString("ZSUBJECT_TRANSLATION", cursor);
                                row.id = subjectId;
                                // StringUtils.parseColor is called with 0 and the raw colour
                                // string, in place of the Color.parseColor call that the sibling
                                // dialogs use.
                                row.color = StringUtils.parseColor(0, mainColor);
                                row.count = -1;
                                // The stored position travels with each row. This is the only
                                // loader shown here that copies it.
                                row.position = CursorValues.getInt("ZPOSITION", cursor);
                                subjects.add(row);
                            }
                        } catch (Exception rowError) {
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                return subjects;
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                // The cursor is closed first, and then the error is rethrown to the outer catch,
                // which returns the rows collected so far.
                throw error;
            }
        } catch (Exception queryError) {
            return subjects;
        }
    }
}
