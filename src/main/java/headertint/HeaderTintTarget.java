package headertint;

import androidx.lifecycle.MutableLiveData;

/** Where the header's tint goes: the views that follow the header observe it. */
public class HeaderTintTarget extends MutableLiveData<HeaderTint> {
    public void dispatch(HeaderTint tint) {
        setValue(tint);
    }
}
