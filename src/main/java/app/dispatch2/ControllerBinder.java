package app.dispatch2;

import android.os.IInterface;

/** A controller's callback that reaches it through its binder. */
public interface ControllerBinder extends ControllerCallback, IInterface {
}
