package app.codec;

import java.io.IOException;

import app.camera.CodecConfig;

/** Makes a configured codec adapter for a configuration. */
public interface CodecFactory {
    androidx.camera.core.impl.g1_2 createCodec(CodecConfig codecConfig) throws IOException;
}
