package common;

/** util.PayloadCrypto under the name that these callers import. */
public final class PayloadCrypto {
    private PayloadCrypto() {
    }

    public static String encode(byte[] data) {
        return util.PayloadCrypto.encode(data);
    }
}
