package app.transport;

/** The airline's settings for a flight's links: check-in and manage-flight, and how the latter opens. */
public final class FlightInfoHolder {
    public Info info;

    public static final class Info {
        public boolean checkInEnabled;
        public boolean manageFlightEnabled;
        /** "custom_website" opens customWebsiteUrl; otherwise the airline's own page. */
        public String manageFlightType;
        public String customWebsiteUrl;
    }
}
