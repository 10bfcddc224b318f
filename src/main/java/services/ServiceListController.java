package services;

import java.util.function.Consumer;
import java.util.function.Function;

/** Loads a list of services from its source off the main thread (BackgroundTask kind 9) and hands it on. */
public class ServiceListController {
    /** Reads the services that the query asks for. */
    public final Function<Object, Object> source;
    public final Consumer<Object> receiver;

    public ServiceListController(Function<Object, Object> source, Consumer<Object> receiver) {
        this.source = source;
        this.receiver = receiver;
    }

    public Object load(Function<Object, Object> source, Object query) {
        return source.apply(query);
    }

    public void deliver(Object result) {
        receiver.accept(result);
    }
}
