package guideinfo;

import guidemodel.GuideInfo;

/** Hears the selected guide once it is read (null when none is selected). */
public interface GuideInfoListener {
    void onLoaded(GuideInfo info);
}
