package detail;

/** The information screen of a place; it adds the place to the trip (GuideTask kind 17). */
public class PoiInfoFragment extends DetailFragment {
}
