package bindings;

import android.view.View;
import android.widget.LinearLayout;

/** The views of the agency screen: the agency card (name, address, phone, mail, website, logo), its info button and the web view's place. */
public final class AgencyBinding {
    public final LinearLayout root;
    public final View addressText;
    public final View infoLayout;
    public final View logoImage;
    public final View actionButton;
    public final View mailText;
    public final View phoneText;
    public final View titleText;
    public final View webViewLayout;
    public final View websiteText;

    public AgencyBinding(LinearLayout root, View addressText, View infoLayout, View logoImage, View actionButton,
                         View mailText, View phoneText, View titleText, View webViewLayout, View websiteText) {
        this.root = root;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.mailText = mailText;
        this.phoneText = phoneText;
        this.titleText = titleText;
        this.webViewLayout = webViewLayout;
        this.websiteText = websiteText;
    }
}
