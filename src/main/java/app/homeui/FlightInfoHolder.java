package app.homeui;

import android.view.View;

import app.home.FlightInfo;

/** The home screen's header and menu, filled from its info; hidden while there is none. */
public class FlightInfoHolder {
    public final View itemView;
    public FlightInfo info;

    public FlightInfoHolder(View itemView) {
        this.itemView = itemView;
    }

    public void bind(FlightInfo info) {
        this.info = info;
        itemView.setVisibility(info == null ? View.GONE : View.VISIBLE);
    }
}
