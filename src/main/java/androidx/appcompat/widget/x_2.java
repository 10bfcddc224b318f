package androidx.appcompat.widget;

import extractor.MessageConsumer;

/** The queue of a caption reader's SEI messages: they go to its consumer in presentation order. */
public final class x_2 {
    public final MessageConsumer consumer;

    public x_2(MessageConsumer consumer) {
        this.consumer = consumer;
    }
}
