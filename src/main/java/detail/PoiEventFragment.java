package detail;

/** The event screen of a place; it adds the event's place to the trip (GuideTask kind 21). */
public class PoiEventFragment extends DetailFragment {
}
