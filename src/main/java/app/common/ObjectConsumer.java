package app.common;

/** Takes one object. */
public interface ObjectConsumer {

    void accept(Object o);
}
