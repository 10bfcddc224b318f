package app.generalsettings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.model.NodeRef;

/**
 * Taps of the general settings: 0 and 2 pick the home currency, 1 the exact-alarm switch opens
 * its system page (as the dialog's "yes", 4450000), 3 picks the language.
 */
public final class ClickHandler implements View.OnClickListener {
    /** The languages that the guides come in. */
    static final String[] LANGUAGES = {"en", "fr", "de", "es", "it", "pt", "nl"};

    public final GeneralSettingsFragment fragment;
    public final int kind;

    public ClickHandler(GeneralSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                fragment.onPositiveBtnClick(4450000, null, null);
                return;
            case 3: {
                String[] names = new String[LANGUAGES.length];
                for (int i = 0; i < names.length; i++) {
                    Locale locale = new Locale(LANGUAGES[i]);
                    names[i] = locale.getDisplayLanguage(locale);
                }
                new AlertDialog.Builder(view.getContext()).setItems(names,
                        (dialog, which) -> fragment.onLocaleSelected(new Locale(LANGUAGES[which]))).show();
                return;
            }
            default: {
                List<NodeRef> currencies = new ArrayList<>();
                for (Currency currency : Currency.getAvailableCurrencies()) {
                    currencies.add(new NodeRef(currency.getCurrencyCode(), currency.getDisplayName()));
                }
                Collections.sort(currencies, (a, b) -> a.code.compareTo(b.code));
                String[] names = new String[currencies.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = currencies.get(i).toString();
                }
                new AlertDialog.Builder(view.getContext()).setItems(names,
                        (dialog, which) -> fragment.onCurrencySelected(currencies.get(which))).show();
            }
        }
    }
}
