package checks;

/** The argument checks of the long arithmetic. */
public final class MathChecks {
    private MathChecks() {
    }

    public static long checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative: " + value);
        }
        return value;
    }

    /** A division in UNNECESSARY mode must be exact. */
    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("rounding needed in UNNECESSARY mode");
        }
    }
}
