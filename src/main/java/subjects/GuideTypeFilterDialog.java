/*
 * This dialog filters by guide type and lists level-2 subjects, leaving out content types such as
 * coupons, tours and events. showFilterDialog is the entry point: it removes any instance already
 * shown, applies the translucent style, sets an empty argument bundle and shows a new one.
 * loadItems uses the same cursor pattern as the other subject dialogs. Rows it cannot read are
 * skipped, and a failed query returns the rows gathered so far.
 */
package subjects;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.CursorValues;
import com.tripmasters.guides.R;

import common.StringUtils;
import common.SymbolSet;

import dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import model.SubjectRow;

import subjectdialogs.SubjectListDialog;

public class GuideTypeFilterDialog extends SubjectListDialog {
    public static void showFilterDialog(FragmentManager fragmentManager) {
        // The class's toString value is used as the fragment tag for both dismissing and showing,
        // so there is at most one of these dialogs per manager.
        BaseDialogFragment.dismissExisting(fragmentManager, GuideTypeFilterDialog.class.toString());
        GuideTypeFilterDialog guideTypeFilterDialog = new GuideTypeFilterDialog();
        guideTypeFilterDialog.setStyle(0, R.style.MtripAlertDialogStyle_translucent);
        // An empty bundle is set so that code reading arguments gets a non-null Bundle.
        guideTypeFilterDialog.setArguments(new Bundle());
        guideTypeFilterDialog.show(fragmentManager, GuideTypeFilterDialog.class.toString());
    }

    @Override
    public final List loadItems() {
        ArrayList subjects = new ArrayList();
        try {
            // Only subjects at level 2 are queried.
            Cursor cursor = SubjectRow.queryByLevel(2, getDatabase());
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                            String type = CursorValues.getString("ZSUBJECT_ZTYPE", cursor);
                            // The type test ignores case. For example, "Event" or "PICTURE" is
                            // excluded, while a null or unlisted type passes as long as the id is
                            // below 900000.
                            if (subjectId < 900000 && !"coupon".equalsIgnoreCase(type) && !"tour".equalsIgnoreCase(type) && !"activity".equalsIgnoreCase(type) && !"event".equalsIgnoreCase(type) && !"practical_info".equalsIgnoreCase(type) && !"picture".equalsIgnoreCase(type) && !"advertising".equalsIgnoreCase(type)) {
                                String symbol = CursorValues.getString("ZSYMBOL", cursor);
                                SubjectRow row = new SubjectRow();
                                row.symbol = StringUtils.mapSymbol(symbol, SymbolSet.DEFAULT);
                                row.title = CursorValues.getString("ZSUBJECT_TRANSLATION", cursor);
                                row.id = subjectId;
                                // A colour string that fails to parse throws, and the per-row
                                // catch then drops the row.
                                row.color = Color.parseColor(CursorValues.getString("ZA_MAINCOLOR", cursor));
                                // The count is fixed at -1, matching the other subject loaders.
                                row.count = -1;
                                subjects.add(row);
                            }
                        } catch (Exception rowError) {
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // This return is reached only after the cursor has been closed on the normal path.
                return subjects;
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        } catch (Exception queryError) {
            return subjects;
        }
    }
}
