package app.pools;

import java.util.ArrayDeque;

import app.locks.KeyLock;

/** Released key locks kept for reuse. */
public class LockPool {
    public final ArrayDeque<KeyLock> pool = new ArrayDeque<>();
}
