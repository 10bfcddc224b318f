package async;

import java.util.function.Consumer;

/** A piece of work running on its own that tells when it ends (with its failure, or null) and can be cancelled. */
public interface Job {
    void invokeOnCompletion(Consumer<Throwable> handler);

    void cancel();
}
