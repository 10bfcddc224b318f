package app.listener;

import java.util.Locale;

import app.model.NodeRef;

/** A settings screen that takes the language and the currency picked in its pickers. */
public interface SettingsListener {
    void onLocaleSelected(Locale locale);

    void onCurrencySelected(NodeRef currency);
}
