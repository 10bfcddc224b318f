package resources;

import java.io.Closeable;

/** A resource that the app opens and closes (a file, a stream, a connection). */
public interface ResourceHandle extends Closeable {
}
