package ne;

/** An item of a list, as its listener receives it: its trip and its own id. */
public interface ItemDetails {
}
