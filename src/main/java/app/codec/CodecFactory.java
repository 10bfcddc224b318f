package app.codec;

import java.io.IOException;

import app.camera.CodecConfig;

/** Makes a configured codec adapter for a configuration. */
public interface CodecFactory {
    androidx.camera.core.impl.AsyncCodec createCodec(CodecConfig codecConfig) throws IOException;
}
