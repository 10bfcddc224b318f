package app.dispatch2;

/** Keeps a command's place in a controller's queue when the command already ran. */
final class EmptyTask implements Runnable {

    @Override
    public void run() {
    }
}
