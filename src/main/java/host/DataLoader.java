package host;

/** The data that a form loads before it can be saved; result is null until it is loaded. */
public class DataLoader {
    public volatile Object result;
}
