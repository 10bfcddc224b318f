package b7;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import fl.WeatherResult;
import tw.WeatherDetailLevel;

/** Reads the weather server's answers. */
public final class WeatherParser {
    private WeatherParser() {
    }

    /** The conditions of {"temp_c", "description", "icon"}. */
    public static WeatherResult.Condition parseCurrentCondition(JSONObject json) {
        WeatherResult.Condition condition = new WeatherResult.Condition();
        condition.temperature = json.optDouble("temp_c");
        condition.description = json.optString("description");
        condition.icon = json.optString("icon");
        return condition;
    }

    /** The days of {"days": [...]}: every day in full detail, else the first only. */
    public static List<WeatherResult.Condition> parseForecast(JSONObject json, WeatherDetailLevel level) {
        List<WeatherResult.Condition> days = new ArrayList<>();
        JSONArray array = json.optJSONArray("days");
        int count = array == null ? 0 : level == WeatherDetailLevel.FORECAST_FULL_DETAIL ? array.length() : Math.min(1, array.length());
        for (int i = 0; i < count; i++) {
            days.add(parseCurrentCondition(array.optJSONObject(i)));
        }
        return days;
    }
}
