package results;

import android.content.Intent;

/**
 * The result code and data with which a started activity returned.
 */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
