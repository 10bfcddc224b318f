// Stand-in for the old mapsforge zoom-button listener (obfuscated c_2), which no registry serves:
// kind 0 zooms the position in by a level, kind 1 out, and the map is redrawn.
package org.mapsforge.android.maps;

import android.view.View;

public class c_2 implements View.OnClickListener {
    public final b_2 position;
    public final int kind;

    public c_2(b_2 position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        position.zoom(kind == 0 ? 1 : -1);
        position.a.f();
    }
}
