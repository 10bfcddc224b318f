package bindings;

import com.velbevik.view.component.SquareTextView;
import com.velbevik.view.component.police.TextViewStyleBase;

/** The views of the guide update screen (layout guide_update_sync_activity) that it keeps. */
public final class GuideUpdateBinding {
    public TextViewStyleBase cancelBtn;
    public TextViewStyleBase detailBtn;
    public SquareTextView itemToBeShareTV;
    public TextViewStyleBase lastUpdateTV;
    public TextViewStyleBase shareBtn;
    public TextViewStyleBase updateTB;
}
