package header;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tripmasters.guides.R;

import headertint.HeaderTintTarget;
import imageloading.ImageLoaderSession;
import parking.ParkingListener;
import prompts.PromptListener;
import session.TripSession;

/**
 * The collapsing header of the trip entry screen: its title lines, logo name, menu and action
 * labels, the picture pager, the remembered-location rows, and the colours that follow the
 * header's collapse. The screen clears every part in its onDestroy.
 */
public class TripHeaderController {
    /** The header's text colour for a collapse progress (0 open, 1 collapsed). */
    public static class ColorResolver {
        public final int openColor;
        public final int collapsedColor;

        public ColorResolver(int openColor, int collapsedColor) {
            this.openColor = openColor;
            this.collapsedColor = collapsedColor;
        }

        /** A tour keeps its open colour; other trips go from the open to the collapsed colour. */
        public int resolve(float progress, boolean tour) {
            if (tour) {
                return openColor;
            }
            return ColorUtils.blendARGB(openColor, collapsedColor, Math.max(0f, Math.min(1f, progress)));
        }
    }

    /** The loading dots of the header. */
    public static class ProgressAnimator {
        public final View view;

        public ProgressAnimator(View view) {
            this.view = view;
        }

        public void start() {
            view.setVisibility(View.VISIBLE);
        }

        public void stop() {
            view.setVisibility(View.GONE);
        }
    }

    /** The header's group name and the trip session it shows. */
    public static class LogoBinding {
        public Object session;
        public Object nameView;
    }

    /** The collapse motion: paused while the screen is paused, collapsed once scrolled up (tours). */
    public static class Motion {
        public final MotionLayout layout;
        public boolean paused;
        public boolean collapsed;

        public Motion(MotionLayout layout) {
            this.layout = layout;
        }

        public void stop() {
            layout.setTransitionListener(null);
        }
    }

    public static class ScrollController {
        public Motion motion;
        public Object listener;
    }

    /** The picture pager (a) and its loader (e); b, c and d are its page indicator and labels. */
    public static class PictureHolder {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
        public Object e;
    }

    public static class MenuBinding {
        public TextView label;
    }

    /** The remembered-location rows: a, b the rows, c, d their switches, e, f the directions, g, h the remember buttons. */
    public static class ViewRefs {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
        public Object e;
        public Object f;
        public Object g;
        public Object h;
    }

    public static class ButtonsBinding {
        public Object firstLabel;
        public Object secondLabel;
        public Object thirdLabel;
    }

    public static class TintPublisher {
        public Object target = new HeaderTintTarget();
    }

    public ColorResolver colorResolver;
    public ProgressAnimator progressAnimator;
    public Object listener;
    public LogoBinding logoBinding;
    public ScrollController scrollController;
    public PictureHolder pictureHolder;
    public MenuBinding menuBinding;
    public ViewRefs viewRefs;
    public Runnable pendingAction;
    public ButtonsBinding buttonsBinding;
    public TintPublisher tintPublisher;
    public TripSession trip;
    public int[][] colorStates = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};
    public int firstStateColor = Color.GRAY;
    public int secondStateColor = Color.LTGRAY;
    public TextView titleView;
    public TextView subtitleView;
    public final PromptListener promptListener;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public TripHeaderController(Object itemListener, PromptListener promptListener,
                                SwipeRefreshLayout.OnRefreshListener swipeListener,
                                SwipeRefreshLayout.OnRefreshListener refreshListener, FragmentActivity activity) {
        this.listener = itemListener;
        this.promptListener = promptListener;
        this.refreshListener = refreshListener;
        colorResolver = new ColorResolver(Color.WHITE, Color.BLACK);
        progressAnimator = new ProgressAnimator(activity.findViewById(R.id.loadingViewProgress));
        titleView = activity.findViewById(R.id.titleDestinationTV);
        subtitleView = activity.findViewById(R.id.yourTripTravelTV);

        logoBinding = new LogoBinding();
        logoBinding.nameView = activity.findViewById(R.id.groupInfoNameTV);

        scrollController = new ScrollController();
        scrollController.motion = new Motion(activity.findViewById(R.id.tripDestinationML));
        scrollController.listener = swipeListener;

        pictureHolder = new PictureHolder();
        pictureHolder.a = activity.findViewById(R.id.pictureVP);
        pictureHolder.e = new ImageLoaderSession();

        menuBinding = new MenuBinding();
        menuBinding.label = activity.findViewById(R.id.settingTv);

        viewRefs = new ViewRefs();
        viewRefs.a = activity.findViewById(R.id.remember_location_ll);
        viewRefs.b = activity.findViewById(R.id.rememberShipLocationLL);
        viewRefs.c = activity.findViewById(R.id.rememberLocationSB);
        viewRefs.d = activity.findViewById(R.id.remenberShipLocationSB);
        viewRefs.e = activity.findViewById(R.id.directionToTravelLocationBtn);
        viewRefs.f = activity.findViewById(R.id.directionToShipBtn);
        viewRefs.g = activity.findViewById(R.id.rememberLocationBtn);
        viewRefs.h = activity.findViewById(R.id.rememberShipBtn);
        if (activity instanceof ParkingListener) {
            ParkingListener parking = (ParkingListener) activity;
            ((View) viewRefs.g).setOnClickListener(view -> parking.onPromptRequested());
        }

        buttonsBinding = new ButtonsBinding();
        buttonsBinding.firstLabel = activity.findViewById(R.id.shareTravelTV);
        buttonsBinding.secondLabel = activity.findViewById(R.id.uploadGuideBtn);
        buttonsBinding.thirdLabel = activity.findViewById(R.id.fabIconTV);

        tintPublisher = new TintPublisher();
    }

    /** Shows a trip in the header: its name, its dates line and the group name. */
    public void bind(TripSession session) {
        trip = session;
        logoBinding.session = session;
        titleView.setText(session == null ? "" : session.name);
        subtitleView.setText(datesLine(session));
        ((TextView) logoBinding.nameView).setText(session == null ? "" : session.name);
    }

    /** The trip's dates line ("start - end"), empty when it has no dates. */
    public static String datesLine(TripSession session) {
        return session == null || session.startDate <= 0 ? ""
                : java.text.DateFormat.getDateInstance().format(new java.util.Date(session.startDate * 1000))
                + " - " + java.text.DateFormat.getDateInstance().format(new java.util.Date(session.endDate * 1000));
    }
}
