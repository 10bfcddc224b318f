/*
 * Builds a loader that never refreshes on its own and returns the item list that
 * Curve.loadItemList reads under one fixed key.
 */
package guides;

import android.app.Application;
import android.content.Context;

import app.util.Curve;

import common.StringUtils;

import loaders.BaseLoader;

public class GuidesCacheLoader extends BaseLoader {

    public GuidesCacheLoader(Application application) {
        super(application);
    }

    @Override
    public final boolean isAutoRefresh() {
        return false;
    }

    @Override
    public final Object load(Context context, Object obj) {
        // The argument must be a Boolean or null, because any other type fails the cast with
        // ClassCastException. StringUtils.isTrue turns it into the flag that Curve.loadItemList
        // receives.
        return Curve.loadItemList(context, "tripmasters_guides", StringUtils.isTrue((Boolean) obj));
    }
}
