package app.locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The lock of one key, with the count of the threads that hold or wait for it. */
public class KeyLock {
    public final Lock mutex = new ReentrantLock();
    public int interestedThreads;
}
