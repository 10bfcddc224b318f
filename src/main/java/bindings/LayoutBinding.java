package bindings;

import android.view.View;

/** The binding of an included layout: its root view; kind names which layout it is. */
public final class LayoutBinding {
    public final View root;
    public final int kind;

    public LayoutBinding(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }
}
