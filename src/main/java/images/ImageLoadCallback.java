package images;

import android.view.View;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import app.image.ImageCallback;

/** Hears a screen's header picture, by kind: 6 shows the trip menu's header once a picture is in it. */
public final class ImageLoadCallback implements ImageCallback {
    public final Object target;
    public final int kind;

    public ImageLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResumed() {
        if (kind == 6) {
            TripMenuActivity activity = (TripMenuActivity) target;
            View header = activity.findViewById(R.id.menuHeaderIV);
            if (header != null && !activity.isFinishing()) {
                header.setVisibility(View.VISIBLE);
            }
        }
    }
}
