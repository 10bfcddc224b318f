package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shrinks its text to fit, on every Android version (through AppCompat). */
public class AutoSizeTextView extends AppCompatTextView {
    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
