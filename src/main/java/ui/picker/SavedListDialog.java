/*
 * Lists the saved pages that have a URL. A click opens the chosen page and closes the dialog.
 */
package ui.picker;

import android.database.Cursor;
import android.view.ViewGroup;

import com.tripmasters.guides.R;

import data.DbQueries;

import dialogs.ListDialogBase;

import holders.BaseItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import listing.ItemClickListener;
import listing.ListItem;

import listitems.ListItemHolder;

import pages.PageItem;

import settings.AppSettings;

import app.helpers2.AppUtils;

import views.ViewUtils;

public class SavedListDialog extends ListDialogBase<Void, SavedItem> {

    @Override
    public BaseItemViewHolder createViewHolder(ViewGroup parent, int viewType, ItemClickListener clickListener) {
         return new ListItemHolder(3, ViewUtils.inflate(parent, R.layout.list_view_v3_item), clickListener);
    }

    @Override
    public void onItemClick(ListItem item) {
        SavedItem option = (SavedItem) item;
        AppUtils.openPage(option.item, -1, true, true, false, true, getActivity());
        dismiss();
    }

    @Override
    public List loadItems() {
        List<SavedItem> items = new ArrayList<>();
        AppSettings s = getSettings();
        List<PageItem> pages = new ArrayList<>();
        // try-with-resources closes the cursor. A null cursor yields an empty list.
        try (Cursor c = DbQueries.querySavedPages(s)) {
            while (c != null && c.moveToNext()) {
                PageItem item = DbQueries.readPage("", c, s);
                // Rows whose page has no URL are skipped.
                if (AppUtils.hasUrl(item.url)) {
                    pages.add(item);
                }
            }
        } catch (Exception e) {}
        pages.forEach(item -> items.add(new SavedItem(item)));
        return items;
    }
}
