package transportactions;

import android.view.View;

import com.velbevik.view.travel.segment.transport.AddTransportFragment;

import host.PlacesHost;
import ui.ViewUtils;

/**
 * The transport form's taps: 0 back; 1, 4 and 5 clear the name, arrival and departure fields; 2
 * and 3 open the place search for the arrival (4537) and the departure (4437); 6 toggles "same as
 * pick-up".
 */
public final class TransportClickListener implements View.OnClickListener {
    public final AddTransportFragment fragment;
    public final int kind;

    public TransportClickListener(AddTransportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isNotActive(fragment)) {
            return;
        }
        switch (kind) {
            case 0:
                ViewUtils.close(fragment);
                return;
            case 1:
                fragment.nameField.setText("");
                fragment.nameField.setTag(null);
                break;
            case 2:
            case 3: {
                PlacesHost host = (PlacesHost) ViewUtils.getHost(PlacesHost.class, fragment.getActivity());
                if (host != null) {
                    host.startPlaceSearch(kind == 2 ? 4537 : 4437);
                }
                return;
            }
            case 4:
                fragment.arrivalField.setText("");
                fragment.arrivalField.setTag(null);
                break;
            case 5:
                fragment.departureField.setText("");
                fragment.departureField.setTag(null);
                break;
            default:
                fragment.sameAsPickedSwitch.toggle();
                break;
        }
        fragment.updateValidateButton();
    }
}
