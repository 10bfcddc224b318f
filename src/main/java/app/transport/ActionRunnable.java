/*
 * When permission is granted, requests a location for owner, using request code 732 when kind is 0
 * and 740 for any other kind.
 */
package app.transport;

import app.trip.util.AppUtils;
import location.LocationRequester;

public final class ActionRunnable extends AppUtils   {

	public final int kind;
	public final TransportDetailBase owner;
	
	public ActionRunnable( TransportDetailBase owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onGranted() {

		switch ( kind){

		case 0:
			LocationRequester.request(732, true, false, owner);
			return;

		default:
			LocationRequester.request(740, true, false, owner);
			return;
		}
	}
}
