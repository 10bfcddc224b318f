package encoding;

import com.google.common.io.BaseEncoding;

/** The encoding of bodies sent in a URL query. */
public final class Encodings {
    public static final BaseEncoding DEFAULT = BaseEncoding.base64();

    private Encodings() {
    }
}
