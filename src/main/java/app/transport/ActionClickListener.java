package app.transport;

import android.os.Bundle;
import android.view.View;

import com.velbevik.view.travel.segment.transport.AddTransportFragment;

import org.json.JSONObject;

/** Kind 1: the edit button of a transport's detail screen opens the transport form with the transport. */
public final class ActionClickListener implements View.OnClickListener {
    public final TransportDetailBase fragment;
    public final String transportType;
    public final JSONObject transport;
    public final int kind;

    public ActionClickListener(TransportDetailBase fragment, String transportType, JSONObject transport, int kind) {
        this.fragment = fragment;
        this.transportType = transportType;
        this.transport = transport;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("NETWORK_3G_PING_SPEED_ID", transportType);
        args.putInt("ID_POI_KEY", transport.optInt("id"));
        args.putString("KY_DATA", transport.toString());
        AddTransportFragment form = new AddTransportFragment();
        form.setArguments(args);
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, form).addToBackStack(null).commit();
        fragment.dismissAllowingStateLoss();
    }
}
