package channels;

/** Work that takes its values through a channel: what it is resumed with goes to the channel. */
public class Dispatcher2 implements Continuation {
    public final ValueChannel channel = new ValueChannel();

    @Override
    public void resume(Object value, Throwable error) {
        channel.trySend(error != null ? error : value);
    }
}
