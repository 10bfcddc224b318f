package tasks;

import androidx.fragment.app.FragmentActivity;

import db.AppSettings;
import guide.GuideScreens;

/** Opens a subject of the guide of a trip's destination (by the guide's id): selects it and shows the guide screen. */
public final class GuideTask implements Runnable {
    public final int subjectId;
    public final FragmentActivity activity;
    public final int voyageId;
    public final int destinationId;

    public GuideTask(int subjectId, FragmentActivity activity, int voyageId, int destinationId) {
        this.subjectId = subjectId;
        this.activity = activity;
        this.voyageId = voyageId;
        this.destinationId = destinationId;
    }

    @Override
    public void run() {
        if (!GuideScreens.select(destinationId, AppSettings.getInstance(activity))) {
            return;
        }
        GuideScreens.startOnMain(activity, GuideScreens.guideIntent(activity, voyageId, "DESTINATION_ID", destinationId,
                "SUBJECT_ID", subjectId));
    }
}
