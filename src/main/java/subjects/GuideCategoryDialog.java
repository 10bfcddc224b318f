/*
 * This is the base dialog for picking a guide subject category from a RecyclerView list.
 * Subclasses supply the rows and decide what display-all and subject selection do. In
 * onViewCreated it reads the display-all preference and attaches the button's listener. Each row
 * is inflated into a MessageViewHolder, and clicks are routed through a SubjectClickListener.
 */
package subjects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemClickListener;

import com.tripmasters.guides.R;

import app.chat.viewholder.MessageViewHolder;

import items.ChatItem;

import listeners.SubjectClickListener;

import lists.BaseListDialog;

import settings.LocaleUtils;

import util.ViewUtils;

import viewholders.BaseItemViewHolder;

public abstract class GuideCategoryDialog extends BaseListDialog<Void, ChatItem, BaseItemViewHolder, ItemClickListener, RecyclerView> {
    /**
     * It starts as true and is overwritten in onViewCreated, so reads before the view exists see
     * the default.
     */
    public boolean displayAllSubjects = true;

    @Override
    public final BaseItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType, ItemClickListener itemClickListener) {
        return new MessageViewHolder(ViewUtils.inflate(viewGroup, R.layout.list_view_v3_item_navigation_subject_selection), itemClickListener);
    }

    public abstract void onDisplayAll();

    public abstract void onSubjectSelected(ChatItem subject);

    @Override
    public final int getLayoutId() {
        return R.layout.guide_browser_category_dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The value comes from the locale settings and falls back to true when the key is absent.
        this.displayAllSubjects = LocaleUtils.get(getContext()).getBoolean("DISPLAY_ALL_PARAM", true);
        // ClickHandler kind 0 calls onDisplayAll on this dialog, which makes each subclass decide
        // what the button does.
        view.findViewById(R.id.displayAllBtn).setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final ItemClickListener createClickListener() {
        // Code 10 is passed to SubjectClickListener along with this dialog.
        return new SubjectClickListener(this, 10);
    }
}
