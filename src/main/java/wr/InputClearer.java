package wr;

import android.widget.TextView;

/** Clears a pair of inputs: the one it is given and its secondary field. */
public final class InputClearer {
    public final TextView secondaryField;

    public InputClearer(TextView secondaryField) {
        this.secondaryField = secondaryField;
    }
}
