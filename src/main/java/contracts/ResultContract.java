package contracts;

import results.ResultListener;

/** The result of a screen opened under a request code (17: the system settings); it keeps the last one. */
public final class ResultContract implements ResultListener {
    public final int requestCode;
    public Object lastResult;

    public ResultContract(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(Object result) {
        lastResult = result;
    }
}
