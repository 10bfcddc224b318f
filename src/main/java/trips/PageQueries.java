package trips;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pages.Page;

/** The document pages of a trip, or of a visit of a trip, in their order. */
public final class PageQueries {
    private static final String COLUMNS = "select ZDOCUMENT.ZIDMTRIP, ZDOCUMENT.ZTYPE, ZDOCUMENT.ZFILE_NAME, ZDOCUMENT.ZURL from ZDOCUMENT"
            + " join ZDOCUMENTRELATION on ZDOCUMENTRELATION.ZDOCUMENTID=ZDOCUMENT.ZIDMTRIP ";

    private PageQueries() {
    }

    public static List<Page> forTrip(data.AppSettings db, int voyageId) {
        return read(db, COLUMNS + "where ZDOCUMENTRELATION.ZTRAVELID=? order by ZDOCUMENT.ZORDER", String.valueOf(voyageId));
    }

    public static List<Page> forVisit(data.AppSettings db, int visitPk) {
        return read(db, COLUMNS + "join ZTI_VISIT_RELATION on ZTI_VISIT_RELATION.ZTRIPROLEID=ZDOCUMENTRELATION.ZTRIPROLEID"
                + " where ZTI_VISIT_RELATION.ZVISITPK=? order by ZDOCUMENT.ZORDER", String.valueOf(visitPk));
    }

    private static List<Page> read(data.AppSettings db, String sql, String key) {
        List<Page> pages = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, new String[]{key})) {
            while (cursor.moveToNext()) {
                Page page = new Page();
                page.id = cursor.getInt(0);
                page.type = cursor.getInt(1);
                page.fileName = cursor.getString(2);
                page.url = cursor.getString(3);
                pages.add(page);
            }
        }
        return pages;
    }
}
