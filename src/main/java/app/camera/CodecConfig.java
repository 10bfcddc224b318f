package app.camera;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import app.codec.CodecInfo;
import app.media.CodecOptions;

/** What a codec is made and configured with: the codec, its options, format, output surface and crypto. */
public class CodecConfig {
    public final CodecInfo codecInfo;
    public final CodecOptions options;
    public final MediaFormat format;
    public final Surface surface;
    public final MediaCrypto crypto;

    public CodecConfig(CodecInfo codecInfo, CodecOptions options, MediaFormat format, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.options = options;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
    }
}
