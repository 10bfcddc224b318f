package trips;

/** A sub-item of a trip row, shown once its picture is there. */
public class SubItem {
    public boolean visible;
}
