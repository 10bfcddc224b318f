package util;

/** Takes one object and does its work with it. */
public interface ObjectConsumer {
    void accept(Object value);
}
