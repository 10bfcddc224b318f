package fab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.account.login.ImportLoginFragment;
import com.velbevik.view.travel.segment.TripCreateFragment;

import tripactions.RefreshListener;

/**
 * The trip screen's floating button: a tap on it opens or closes its menu (the shadow over the
 * screen and the menu's rows), a tap on the shadow closes it; a row opens its form over the screen
 * (import a booking, create a trip). The refresh listener is what the menu's refresh asks.
 */
public final class FabController {
    public View shadow;
    public View button;
    public View[] rows;
    public RefreshListener refreshListener;
    public boolean open;

    public FabController(View shadow, View button, Context context) {
        this.shadow = shadow;
        this.button = button;
        this.rows = new View[] {button.findViewById(R.id.fabImportBookingTV), button.findViewById(R.id.fabCreateTripTV)};
        FragmentActivity activity = (FragmentActivity) context;
        rows[0].setOnClickListener(v -> openForm(new ImportLoginFragment(), activity));
        rows[1].setOnClickListener(v -> openForm(new TripCreateFragment(), activity));
        button.setOnClickListener(v -> setOpen(!open));
        shadow.setOnClickListener(v -> setOpen(false));
        setOpen(false);
    }

    public void setOpen(boolean open) {
        this.open = open;
        shadow.setVisibility(open ? View.VISIBLE : View.GONE);
        for (View row : rows) {
            row.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the menu and opens the form over the screen; the back press closes the form. */
    private void openForm(Fragment form, FragmentActivity activity) {
        setOpen(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).addToBackStack(null).commit();
    }

    /** Drops the views' listeners, the views and the refresh listener. */
    public void release() {
        button.setOnClickListener(null);
        shadow.setOnClickListener(null);
        for (View row : rows) {
            row.setOnClickListener(null);
        }
        shadow = null;
        button = null;
        rows = null;
        refreshListener = null;
    }
}
