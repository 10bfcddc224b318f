package guide;

import androidx.fragment.app.FragmentActivity;

import db.AppSettings;

/**
 * Opens a subject of a guide (by the guide's sku), or with toursActivities the guide's tours and
 * activities (subject -1): selects the guide and shows the guide screen on it.
 */
public final class SubjectTask implements Runnable {
    public final FragmentActivity activity;
    public final String guideSku;
    public final int voyageId;
    public final int subjectId;
    public final boolean toursActivities;

    public SubjectTask(FragmentActivity activity, String guideSku, int voyageId, int subjectId, boolean toursActivities) {
        this.activity = activity;
        this.guideSku = guideSku;
        this.voyageId = voyageId;
        this.subjectId = subjectId;
        this.toursActivities = toursActivities;
    }

    @Override
    public void run() {
        if (!GuideScreens.selectBySku(guideSku, AppSettings.getInstance(activity))) {
            return;
        }
        GuideScreens.startOnMain(activity, GuideScreens.guideIntent(activity, voyageId, "KEY_GUIDE_SKU", guideSku,
                "SUBJECT_ID", subjectId, "TOURS_ACTIVITIES", toursActivities));
    }
}
