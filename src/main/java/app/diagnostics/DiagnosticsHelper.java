package app.diagnostics;

import android.content.Context;

/** Where a failure happened: the app's package, for the log line of a failure. */
public final class DiagnosticsHelper {
    public final String packageName;

    private DiagnosticsHelper(String packageName) {
        this.packageName = packageName;
    }

    public static DiagnosticsHelper forContext(Context context) {
        return new DiagnosticsHelper(context == null ? "" : context.getPackageName());
    }

    @Override
    public String toString() {
        return packageName;
    }
}
