package extractor;

import mediautil.ParsableBytes;

/** Takes the SEI message of a video sample, with its presentation time. */
public interface MessageConsumer {
    void consume(long presentationTimeUs, ParsableBytes buffer);
}
