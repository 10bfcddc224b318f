package sources;

/** Gives a value each time it is asked (a provider). */
public interface Source {
    Object get();
}
