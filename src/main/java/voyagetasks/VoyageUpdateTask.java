package voyagetasks;

import voyage.VoyageLiveData;

/**
 * Reloads the main trip into its live data (kind 8), off the main thread. The key tells who asked
 * (5: the screen's refresh, 20: a share's end); every key reloads the same way.
 */
public final class VoyageUpdateTask implements Runnable {
    public final int key;
    public final int kind;
    public final VoyageLiveData data;

    public VoyageUpdateTask(int key, int kind, VoyageLiveData data) {
        this.key = key;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        data.load();
    }
}
