/*
 * This category dialog lists only the subjects returned by the selected-subjects query. Rows
 * become ChatItem entries with the same id limit and field mapping that AllSubjectsCategoryDialog
 * uses. Display-all posts FragmentAction code 2 in the background. Choosing a subject posts
 * TaskDispatcher code 15 while the fragment is attached.
 */
package subjects;

import android.database.Cursor;
import android.graphics.Color;

import actions.FragmentAction;

import background.BackgroundExecutor;

import com.bumptech.glide.CursorValues;

import common.StringUtils;
import common.SymbolSet;

import app.browse.map.TaskDispatcher;

import items.ChatItem;

import java.util.ArrayList;
import java.util.List;

import model.SubjectRow;

import util.ViewUtils;

public class SelectedSubjectCategoryDialog extends GuideCategoryDialog {
    @Override
    public final void onDisplayAll() {
        // Code 2 sets this action apart from the one the all-subjects dialog posts with code 1.
        BackgroundExecutor.execute(new FragmentAction(this, 2));
    }

    @Override
    public final void onSubjectSelected(ChatItem subject) {
        // Unlike AllSubjectsCategoryDialog, a null subject is not filtered out here and reaches
        // TaskDispatcher as is.
        if (!ViewUtils.isFragmentDetached(this)) {
            BackgroundExecutor.execute(new TaskDispatcher(this, subject, 15));
        }
    }

    @Override
    public final List loadItems() {
        ArrayList subjects = new ArrayList();
        try {
            // The query takes only the database. A null cursor yields an empty list.
            Cursor cursor = SubjectRow.querySelected(getDatabase());
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                            if (subjectId < 900000) {
                                String symbol = CursorValues.getString("ZSYMBOL", cursor);
                                ChatItem chatItem = new ChatItem();
                                chatItem.symbol = StringUtils.mapSymbol(symbol, SymbolSet.DEFAULT);
                                chatItem.title = CursorValues.getString("ZSUBJECT_TRANSLATION", cursor);
                                chatItem.id = subjectId;
                                chatItem.color = Color.parseColor(CursorValues.getString("ZA_MAINCOLOR", cursor));
                                chatItem.count = -1;
                                // The selected flag is still read per row, and it is true only
                                // when the stored value is exactly 1.
                                chatItem.selected = CursorValues.getInt("ZIS_SELECTED_BY_USER", cursor) == 1;
                                subjects.add(chatItem);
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
                // After the cursor is closed the error is rethrown. Exceptions are turned into a
                // partial result by the outer catch, while Errors propagate.
                throw error;
            }
        } catch (Exception queryError) {
            return subjects;
        }
    }
}
