// Stand-in for Google Places' AutocompletePrediction (not served): one place that matches the text
// typed, its id and its texts; the part that matched is styled with the given span.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final int matchStart;
    private final int matchLength;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, int matchStart, int matchLength) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(primaryText);
        if (matchStyle != null && matchStart >= 0 && matchStart + matchLength <= primaryText.length()) {
            text.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchStart + matchLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
