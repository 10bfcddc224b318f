package util;

import android.util.Base64;

/** The text form of the encrypted payloads that the app sends. */
public final class PayloadCrypto {
    private PayloadCrypto() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
