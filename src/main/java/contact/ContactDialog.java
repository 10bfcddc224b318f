package contact;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ProfileInfo;

/** The agency's contacts (the profile's support e-mail, phone, website, WhatsApp), one a line. */
public class ContactDialog extends DialogFragment {
    public static final String TAG = "ContactDialog";

    public static void show(FragmentManager fm) {
        dialogs.BaseDialogFragment.dismissExisting(fm, TAG);
        new ContactDialog().show(fm, TAG);
    }

    /** The lines of the contacts JSON ({"email": ..., "phone": ...}); none for no or bad JSON. */
    static String contactLines(String contacts) {
        StringBuilder text = new StringBuilder();
        if (contacts == null || contacts.isEmpty()) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(contacts);
            for (String key : new String[]{"email", "phone", "website", "whatsapp", "sms"}) {
                String value = json.optString(key);
                if (!value.isEmpty()) {
                    text.append(text.length() == 0 ? "" : "\n").append(value);
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProfileInfo profile = ProfileInfo.load(app.db.AppSettings.getInstance(requireContext()));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.Contact_us)
                .setMessage(contactLines(profile == null ? null : profile.supportContacts))
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
