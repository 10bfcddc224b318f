package menu;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.component.ImageViewWithCallBack;

import app.screen.ActionHandler;
import flight.FlightInfo;
import views.ViewUtils;

/**
 * The trip menu's header and the work that it waits on: the header picture's handler (an
 * ActionHandler over menuHeaderIV, at most the screen's width) and the read of the trip's flights
 * (a FlightInfo, which the screen cancels when it goes).
 */
public final class MenuPresenter {
    public final FragmentActivity activity;
    public final Object owner;
    public Object actionHandler;
    public Object waitingTask;

    public MenuPresenter(FragmentActivity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
        actionHandler = new ActionHandler(1f, 0f, (ImageViewWithCallBack) activity.findViewById(R.id.menuHeaderIV));
        FlightInfo flights = new FlightInfo(activity, ViewUtils.getService(MenuProvider.class, activity).getLiveData(false));
        waitingTask = flights;
        app.concurrent.BackgroundExecutor.execute(flights);
    }
}
