package app.util3;

import okhttp3.Callback;

/** Told when a download that is saved to a file has ended: onResponse once it is saved, else onFailure. */
public interface ResponseCallback extends Callback {
}
