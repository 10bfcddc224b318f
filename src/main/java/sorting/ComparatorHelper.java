package sorting;

import java.util.Comparator;

/**
 * The orders that the app sorts its text lists in, picked by kind. Kind 8 orders safety scores,
 * given as "type---###---value", by their type number; entries whose type is not a number come last.
 */
public final class ComparatorHelper implements Comparator<String> {

    private final int kind;

    public ComparatorHelper(int kind) {
        this.kind = kind;
    }

    private static int typeOf(String score) {
        try {
            return Integer.parseInt(score.split("---###---")[0]);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int compare(String a, String b) {
        if (kind == 8) {
            return Integer.compare(typeOf(a), typeOf(b));
        }
        return a.compareTo(b);
    }
}
