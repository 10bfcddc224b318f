package lists;

/** Keeps which entry of a list is selected. */
public class ListController {
    public int selected = -1;

    public void select(int index) {
        selected = index;
    }
}
