package model;

import android.database.Cursor;

import java.util.ArrayList;

import categorymodel.CategoryItem;

/** Reads categories. */
public final class CategoryQueries {
    private CategoryQueries() {
    }

    /** The child categories of the categories whose ids are listed (comma separated ints), by name. */
    public static ArrayList<CategoryItem> children(String parentIds, data.QueryBuilder db) {
        ArrayList<CategoryItem> children = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        StringBuilder marks = new StringBuilder();
        for (String id : parentIds.split(",")) {
            if (!id.trim().isEmpty()) {
                args.add(id.trim());
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
        }
        if (args.isEmpty()) {
            return children;
        }
        try (Cursor cursor = db.query("SELECT ZIDMTRIP, ZNAME FROM ZCATEGORY WHERE ZPARENT IN (" + marks + ") ORDER BY ZNAME",
                args.toArray(new String[0]))) {
            while (cursor != null && cursor.moveToNext()) {
                children.add(new CategoryItem(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return children;
    }
}
