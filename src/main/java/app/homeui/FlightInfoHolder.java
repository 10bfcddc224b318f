package app.homeui;

import android.view.View;
import android.view.ViewGroup;

import app.home.FlightInfo;
import app.menu.MenuHost;
import app.trip.util.AppUtils;
import app.voyage.VoyageMenuItem;

/** The home screen's voyage menu, filled from its info's menu for the host; hidden while there is none. */
public class FlightInfoHolder {
    public final View itemView;
    public final MenuHost host;
    public FlightInfo info;

    public FlightInfoHolder(View itemView, MenuHost host) {
        this.itemView = itemView;
        this.host = host;
    }

    public void bind(FlightInfo info) {
        this.info = info;
        AppUtils.populateVoyageMenu(info == null ? null : VoyageMenuItem.fromMenu(info.menu), host, (ViewGroup) itemView);
    }
}
