package percent;

import android.view.ViewGroup;

/**
 * The percentages of one child (fractions of its parent's inner size; -1 is unset) and the
 * sizes and margins that it had before they were applied.
 */
public class PercentSpec {
    /** The params of a child as they were before the fractions: restored by the layout. */
    public static class SavedParams extends ViewGroup.MarginLayoutParams {
        public boolean widthFromRatio;
        public boolean heightFromRatio;

        public SavedParams() {
            super(0, 0);
        }
    }

    public float widthFraction = -1f;
    public float heightFraction = -1f;
    public float leftFraction = -1f;
    public float topFraction = -1f;
    public float rightFraction = -1f;
    public float bottomFraction = -1f;
    public float startFraction = -1f;
    public float endFraction = -1f;
    /** Width over height; 0 or less is unset. */
    public float ratio = -1f;
    public final SavedParams savedParams = new SavedParams();

    /**
     * Saves the child's width and height, then sets them from the fractions of the parent's
     * width and height; with a ratio, an unset side follows from the other.
     */
    public void applyTo(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
        savedParams.width = params.width;
        savedParams.height = params.height;
        boolean widthSet = false;
        boolean heightSet = false;
        if (widthFraction >= 0f) {
            params.width = Math.round(parentWidth * widthFraction);
            widthSet = true;
        }
        if (heightFraction >= 0f) {
            params.height = Math.round(parentHeight * heightFraction);
            heightSet = true;
        }
        if (ratio > 0f) {
            if (widthSet && !heightSet) {
                params.height = Math.round(params.width / ratio);
                savedParams.heightFromRatio = true;
            } else if (heightSet && !widthSet) {
                params.width = Math.round(params.height * ratio);
                savedParams.widthFromRatio = true;
            }
        }
    }
}
