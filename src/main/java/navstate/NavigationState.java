package navstate;

import browsemode.BrowseMode;

/** The browse mode of the app's place screens, shared by them for the process. */
public final class NavigationState {
    private static final NavigationState INSTANCE = new NavigationState();

    public volatile BrowseMode mode = BrowseMode.GUIDE;

    private NavigationState() {
    }

    public static NavigationState get() {
        return INSTANCE;
    }
}
