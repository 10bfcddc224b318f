package cruisetasks;

import maps.CruiseLoader;

/** Background work of the cruise screens, by kind; 9 loads the cruise's days into the loader. */
public final class CruiseTask implements Runnable {
    public final int cruiseId;
    public final int kind;
    public final CruiseLoader loader;

    public CruiseTask(int cruiseId, int kind, CruiseLoader loader) {
        this.cruiseId = cruiseId;
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
        if (kind == 9) {
            loader.load(cruiseId);
        }
    }
}
