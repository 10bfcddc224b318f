package app.core;

import com.google.common.base.Strings;

public final class ApiBase {
    private ApiBase() {
    }

    public static boolean isNullOrEmpty(String value) {
        return Strings.isNullOrEmpty(value);
    }
}
