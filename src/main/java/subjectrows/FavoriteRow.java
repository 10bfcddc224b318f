package subjectrows;

/** A place in a list, with whether it is one of the user's favourites. */
public class FavoriteRow {
    public int id;
    public boolean isFavorite;

    public FavoriteRow(int id, boolean isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }
}
