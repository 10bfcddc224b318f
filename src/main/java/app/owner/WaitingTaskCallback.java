package app.owner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;

import org.json.JSONObject;

import app.api.TravelApi;
import net.ApiResponse;
import app.transport.TransportDetailBase;

/** Kind 2: the delete button of a transport that the traveller created deletes it, then closes the screen. */
public final class WaitingTaskCallback implements WaitingButton.WaitingTask {
    public final TransportDetailBase fragment;
    public final JSONObject transport;
    public final Context context;
    public final int kind;

    public WaitingTaskCallback(TransportDetailBase fragment, JSONObject transport, Context context, int kind) {
        this.fragment = fragment;
        this.transport = transport;
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run(WaitingButton button) {
        tasks.BackgroundExecutor.execute(() -> {
            ApiResponse response = TravelApi.deleteTransport(transport.optInt("voyage_id"), context, transport.optInt("id"));
            new Handler(Looper.getMainLooper()).post(() -> {
                button.reset();
                if (ApiResponse.isOk(response)) {
                    fragment.dismissAllowingStateLoss();
                } else {
                    Toast.makeText(context, R.string.An_error_has_occured__please_try_later, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
