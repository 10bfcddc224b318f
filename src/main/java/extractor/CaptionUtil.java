package extractor;

import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;

import mediautil.ParsableBytes;

/** Closed captions carried in SEI messages. */
public final class CaptionUtil {
    private CaptionUtil() {
    }

    /** Writes the CEA-608/708 captions of the SEI message to the caption outputs (media3's CeaUtil). */
    public static void consume(long presentationTimeUs, ParsableBytes buffer, TrackOutput[] outputs) {
        CeaUtil.consume(presentationTimeUs, buffer.toByteArray(), outputs);
    }
}
