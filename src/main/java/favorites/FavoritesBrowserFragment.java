package favorites;

/** The user's favourite places, as a browser list (no tutorial is shown on it). */
public class FavoritesBrowserFragment extends browse.BrowserListFragment {
}
