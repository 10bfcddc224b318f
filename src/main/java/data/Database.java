package data;

import com.velbevik.dao.model.container.travel.ItemKind;

/** Joins of the trip database's queries. */
public final class Database {
    private Database() {
    }

    /** Joins the trip items (ZTI_RELATION) of one kind to ZVOYAGE. */
    public static String joinRelation(ItemKind kind) {
        return joinRelationFrom("ZVOYAGE", "ZVOYAGE", kind);
    }

    /** Joins the trip items of one kind to the trip of table (its ZIDMTRIP, or ZVOYAGEID for a relation table). */
    public static String joinRelationFrom(String voyageTable, String table, ItemKind kind) {
        String column = table.equalsIgnoreCase(voyageTable) ? table + ".ZIDMTRIP" : table + ".ZVOYAGEID";
        return " left join ZTI_RELATION ON ZTI_RELATION.ZVOYAGEID = " + column + " AND ZTI_RELATION.ZKIND = '" + kind.code + "' ";
    }
}
