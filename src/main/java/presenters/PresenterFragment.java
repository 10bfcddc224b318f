package presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A screen part with a presenter (P): it shows its layout, sets its buttons up once the view
 * exists, and keeps its display choice in a preference of its own (getPreferenceKey).
 */
public abstract class PresenterFragment<P> extends Fragment {
    public P presenter;

    public abstract String getSearchHint();

    public abstract String getEmptyTag();

    public abstract int getLayoutId();

    public abstract void setupButtons();

    public abstract String getSubtitle();

    /** The full map screen that this part opens. */
    public abstract Class getMapActivityClass();

    /** The display choice stored under getPreferenceKey. */
    public abstract String getPreferenceValue();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupButtons();
    }

    /** The key of this screen's display choice. */
    public String getPreferenceKey() {
        return "display_option_" + getClass().getSimpleName();
    }
}
