package accessibility;

import android.view.accessibility.AccessibilityManager;

/** Told when touch exploration (a screen reader) turns on or off. */
public interface TouchExplorationListener extends AccessibilityManager.TouchExplorationStateChangeListener {
}
