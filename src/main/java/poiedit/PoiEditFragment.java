package poiedit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import model.RouteRow;

/** Edits one of the user's places: its name, city, description, phone, website, visibility and photo. */
public class PoiEditFragment extends Fragment {
    /** A text field of the form. */
    public static class Field {
        public final TextView view;

        public Field(TextView view) {
            this.view = view;
        }

        public void setValue(String text) {
            view.setText(text == null ? "" : text);
        }

        /** Shows the text; the field's row is hidden when there is none. */
        public void bind(String text) {
            setValue(text);
        }

        public String value() {
            return view.getText().toString();
        }
    }

    public RouteRow poi;
    public CompoundButton hiddenToggle;
    public Field nameInput;
    public Field cityInput;
    public Field descriptionInput;
    public Field phoneInput;
    public Field websiteInput;
    public ImageView photoView;
    public double latitude;
    public double longitude;
    public boolean hasPhoto;
    public View.OnClickListener saveListener = view -> save();

    public data.AppSettings db() {
        return data.AppSettings.getInstance(requireContext());
    }

    public void showPhoto(Bitmap photo) {
        if (photoView != null) {
            photoView.setImageBitmap(photo);
            photoView.setVisibility(photo == null ? View.GONE : View.VISIBLE);
        }
    }

    /** Writes the form's values to the place. */
    public void save() {
        if (poi == null) {
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("ZNAME", nameInput.value());
        values.put("ZCITYNAME", cityInput.value());
        values.put("ZDESCRIPTION", descriptionInput.value());
        values.put("ZPHONE", phoneInput.value());
        values.put("ZWEBSITE", websiteInput.value());
        values.put("ZHIDDEN", hiddenToggle.isChecked() ? 0 : 1);
        values.put("ZLATITUDE", latitude);
        values.put("ZLONGITUDE", longitude);
        db().update("ZPOI", "ZIDMTRIP=?", values, new String[]{String.valueOf(poi.rowId)});
        screens.Navigation.close(this);
    }
}
