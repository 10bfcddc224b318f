package flight;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Kind 1: a tap on the class field offers the cabin classes; the one picked is kept as the
 * field's tag (its code) and shown by its name.
 */
public final class EditClickListener implements View.OnClickListener {
    public static final String[] CLASSES = {"economy", "premium_economy", "business", "first"};

    public final FlightFragment fragment;
    public final int kind;

    public EditClickListener(FlightFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1 || fragment.getContext() == null || fragment.classField == null) {
            return;
        }
        String[] names = new String[CLASSES.length];
        for (int i = 0; i < CLASSES.length; i++) {
            names[i] = cabin.CabinCategoryFormatter.format(fragment.getContext(), CLASSES[i]);
        }
        new AlertDialog.Builder(fragment.requireContext()).setItems(names, (dialog, which) -> {
            fragment.classField.setTag(CLASSES[which]);
            fragment.classField.setText(names[which]);
        }).show();
    }
}
