package guideinfo;

import java.util.List;

import data.AppSettings;

import model.CityRow;
import model.TextRow;

/** Gives the entries of a list that have no title the title of their text. */
public final class RouteFiller {
    private RouteFiller() {
    }

    public static void fill(List<CityRow> rows, AppSettings db) {
        for (CityRow row : rows) {
            if (row.title == null || row.title.isEmpty()) {
                TextRow text = TextRow.find(row.id, db);
                if (text != null) {
                    row.title = text.title;
                }
            }
        }
    }
}
