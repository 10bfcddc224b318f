package observers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tripmasters.guides.R;

/**
 * Kind 16: the journal's publish state; the publish button shows while the journal waits to be
 * published, and hides once it is.
 */
public final class FragmentObserver implements Observer<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 16 || common.ViewUtils.isFragmentGone(fragment) || fragment.getView() == null) {
            return;
        }
        View button = fragment.getView().findViewById(R.id.publishButtonTV);
        button.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
    }
}
