package fl;

import java.util.List;

/** The weather shown to the traveller: now and the coming days, or why there is none. */
public final class WeatherResult {
    /** The weather of a moment or a day. */
    public static final class Condition {
        public double temperature;
        public String description;
        public String icon;
    }

    public Condition currentCondition;
    public List<Condition> forecast;
    public String errorMessage;
}
