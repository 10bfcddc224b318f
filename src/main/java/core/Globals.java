package core;

import java.util.Random;

/** Objects shared by the whole app. */
public final class Globals {
    public static final Random random = new Random();

    private Globals() {
    }
}
