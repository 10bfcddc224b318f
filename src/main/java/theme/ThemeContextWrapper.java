package theme;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

/** A context that answers with the theme set on it, and with resources of a given configuration. */
public final class ThemeContextWrapper extends ContextWrapper {
    public Resources.Theme theme;
    private Resources resources;

    public ThemeContextWrapper(Context base) {
        super(base);
    }

    /** Resources of this configuration from now on. */
    public void applyConfiguration(Configuration configuration) {
        resources = createConfigurationContext(configuration).getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }
}
