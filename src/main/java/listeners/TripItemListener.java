package listeners;

/** Hears the choice of an item of the trip's list: the action (1 its task, 2 open it), its section, id, name and place. */
public interface TripItemListener {
    void onItemSelected(int action, int section, int itemId, String name, int index);
}
