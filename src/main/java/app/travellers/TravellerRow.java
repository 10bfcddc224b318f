package app.travellers;

import android.content.Context;

import org.json.JSONObject;

/**
 * One row of a transport's travellers list: a traveller's name (view type 3) or one of their
 * details (types 4 to 6: a label and its value). A name row can expand to show the details.
 */
public final class TravellerRow {
    public final String label;
    public final int index;
    public final int viewType;
    public final String value;
    public boolean expandable;

    public TravellerRow(String label, int index, int viewType, String value) {
        this.label = label;
        this.index = index;
        this.viewType = viewType;
        this.value = value;
    }

    /** "First Last" of the traveller; the signed-in traveller without a name is "Me". */
    public static String getTravellerName(boolean isSignedInTraveller, JSONObject traveller, Context context) {
        String name = traveller == null ? "" : (traveller.optString("first_name") + " " + traveller.optString("last_name")).trim();
        if (name.isEmpty() && isSignedInTraveller) {
            return context.getString(com.tripmasters.guides.R.string.Me);
        }
        return name;
    }
}
