package browsemode;

/** How the place lists are browsed: the guide, the favourites, or picking places to add to the trip. */
public enum BrowseMode {
    GUIDE, FAVORITE_LIST, ADD_TO_MY_TRIP, ADD_TO_MY_TRIP_FROM_FAVORITE
}
