package navigation;

import android.content.Context;
import android.view.View;

import com.tripmasters.guides.R;

import colors.ResourceColors;

/**
 * Steps through items with a previous and a next button: the subclass keeps currentIndex and
 * currentItem, and enables each button by whether there is an item on its side.
 */
public abstract class BaseNavigator {
    public int currentIndex;
    public Object currentItem;
    public View previousButton;
    public View nextButton;
    public int enabledColor;
    public int disabledColor;

    /** Keeps the buttons and makes their clicks show the previous and the next item. */
    public final void setButtons(View previous, View next) {
        previousButton = previous;
        nextButton = next;
        Context context = previous.getContext();
        enabledColor = ResourceColors.getColor(context, R.color.darkGreyColor);
        disabledColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
        previous.setOnClickListener(v -> showPrevious());
        next.setOnClickListener(v -> showNext());
    }

    public abstract void updateNextButton(View v, boolean enable);

    public abstract void updatePreviousButton(View v, boolean enable);

    public abstract void showNext();

    public abstract void showPrevious();

    public abstract void onNextShown();

    public abstract void onPreviousShown();
}
