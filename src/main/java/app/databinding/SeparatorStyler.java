package app.databinding;

import android.view.View;

import androidx.core.content.ContextCompat;

/** A separator line between settings: thin, in the light grey of the app. */
public final class SeparatorStyler {
    private SeparatorStyler() {
    }

    public static void style(View separator) {
        separator.setBackgroundColor(ContextCompat.getColor(separator.getContext(), com.tripmasters.guides.R.color.ultraLightGreyColor));
        separator.setMinimumHeight(Math.max(1, (int) separator.getResources().getDisplayMetrics().density));
    }
}
