package androidx.appcompat.widget;

import extractor.MessageConsumer;

/** The queue of a caption reader's SEI messages: they go to its consumer in presentation order. */
public final class SeiMessageQueue {
    public final MessageConsumer consumer;

    public SeiMessageQueue(MessageConsumer consumer) {
        this.consumer = consumer;
    }
}
