package detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

/** The places related to a place, under its subtitle (GuideTask kind 16). */
public class RelatedFragment extends DetailFragment {
    public TextView subtitleView;
    public View relatedContainer;
    public ListAdapter relatedAdapter;
}
