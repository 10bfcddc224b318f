package screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import agency.AgencyCard;

import bindings.AgencyBinding;

import com.velbevik.view.travel.destination.agency.GuideYourAgencyActivity;

/**
 * Kind 25: fills the agency screen's card from the stored agency: name, address, phone, mail and
 * website (a line that the agency lacks hides) and its logo.
 */
public final class AgencyListener implements Observer<AgencyCard> {
    public final GuideYourAgencyActivity activity;
    public final int kind;

    public AgencyListener(GuideYourAgencyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(AgencyCard card) {
        AgencyBinding binding = activity.binding;
        if (kind != 25 || binding == null || activity.isFinishing() || card == null) {
            return;
        }
        show(binding.titleText, card.name);
        show(binding.addressText, card.address);
        show(binding.phoneText, card.phone);
        show(binding.mailText, card.mail);
        show(binding.websiteText, card.website);
        if (!util.StringUtils.isBlank(card.logoUrl)) {
            images.PictureLoader.load("agency_logo_" + Integer.toHexString(card.logoUrl.hashCode()) + ".png", card.logoUrl,
                    app.system.AppStorage.getInstance(activity).getPictureFolder(), (ImageView) binding.logoImage);
        }
    }

    private static void show(View view, String text) {
        boolean blank = util.StringUtils.isBlank(text);
        ((TextView) view).setText(blank ? "" : text);
        view.setVisibility(blank ? View.GONE : View.VISIBLE);
    }
}
