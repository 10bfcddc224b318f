package guideinfo;

import model.CityRow;

/**
 * What the info screen shows for a city: kind 1 the city's own text, kind 2 the text of its one
 * child (city), kind 3 the list of its children.
 */
public final class DialogResult {
    public int kind;
    public String html;
    public CityRow city;

    public String getTitle() {
        return city != null ? city.title : null;
    }
}
