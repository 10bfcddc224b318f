package androidx.lifecycle;

/** A screen (activity or fragment) that owns a lifecycle and the work started for it. */
public interface LifecycleScreen extends LifecycleOwner {
}
