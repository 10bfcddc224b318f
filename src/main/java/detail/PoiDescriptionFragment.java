package detail;

import android.view.View;
import android.widget.TextView;

import com.velbevik.view.component.PoiButtonIconTextViewToggle;

import links.ExternalLink;

/** The description screen of a place: its text, opening hours, bookmark and outside link (GuideTask kind 19). */
public class PoiDescriptionFragment extends DetailFragment {
    public TextView descriptionView;
    public View descriptionContainer;
    public TextView scheduleView;
    public PoiButtonIconTextViewToggle bookmarkToggle;
    public View bookmarkLabel;
    public ExternalLink externalLink;
    public View externalLinkButton;
}
