package styleable;

import com.tripmasters.guides.R;

/** The percentage attributes of a child view, in R.styleable.PercentLayout_Layout's order. */
public final class PercentAttrs {
    public static final int[] ATTRS = R.styleable.PercentLayout_Layout;

    private PercentAttrs() {
    }
}
