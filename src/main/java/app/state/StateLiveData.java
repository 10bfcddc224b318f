package app.state;

import androidx.lifecycle.MutableLiveData;

/** The e-mail of the user who signed in last, once it was read. */
public final class StateLiveData extends MutableLiveData<String> {
}
