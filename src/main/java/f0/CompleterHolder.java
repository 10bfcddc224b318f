package f0;

import java.util.concurrent.atomic.AtomicReference;

/** The completer of a scheduled future, kept until the work runs or is cancelled. */
public final class CompleterHolder {
    public final AtomicReference<Object> completer = new AtomicReference<>();
}
