package app.chat.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tripmasters.guides.R;
import com.velbevik.view.component.CircleIconTextView;
import com.velbevik.view.component.items.BorderItemCardView;

import items.ChatItem;
import listitems.ListItem;
import marker.ThreadItem;
import messageitems.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ListItem> clicked = new ArrayList<>();

    /** A thread card: the card, the circle icon, the title and the unread toggle. */
    private View card() {
        FrameLayout root = new FrameLayout(context);
        BorderItemCardView card = new BorderItemCardView(context, null);
        card.setId(R.id.parentCV);
        root.addView(card);
        View[] views = {new CircleIconTextView(context, null), new TextView(context), new ToggleButton(context)};
        int[] ids = {R.id.iconITV, R.id.itemBtn1, R.id.checkVisitIV};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(ids[i]);
            root.addView(views[i]);
        }
        return root;
    }

    private static ThreadItem thread(boolean read, boolean selected) {
        ThreadItem item = new ThreadItem();
        item.label = "AG";
        item.title = "Agency";
        item.color = 0xFF3366CC;
        item.read = read;
        item.selected = selected;
        return item;
    }

    @Test
    public void aThreadCardShowsItsTitleAndWhetherItIsUnread() {
        View view = card();
        ThreadCardViewHolder holder = new ThreadCardViewHolder(view, clicked::add);
        ThreadItem unread = thread(false, false);

        holder.bind(unread);
        view.performClick();

        assertEquals("AG", holder.iconView.getText().toString());
        assertEquals("Agency", holder.labelView.getText().toString());
        assertTrue(holder.checkView.isChecked());
        assertEquals(context.getColor(R.color.card_view_background_color),
                holder.cardView.getCardBackgroundColor().getDefaultColor());
        assertSame(unread, clicked.get(0));

        holder.bind(thread(true, true));
        assertFalse(holder.checkView.isChecked());
        assertEquals(context.getColor(R.color.ultraLightGreyColor),
                holder.cardView.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void aSubjectRowShowsItsSymbolOnlyWhenItHasOne() {
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_v3_item_navigation_subject_selection, null);
        MessageViewHolder holder = new MessageViewHolder(view, (listitems.ItemClickListener) clicked::add);
        ChatItem subject = new ChatItem();
        subject.symbol = "M";
        subject.title = "Museums";
        subject.color = 0xFF00AA00;
        subject.selected = true;

        holder.bind(subject);
        ToggleButton toggle = view.findViewById(R.id.checkVisitIV);
        assertEquals("M", holder.labelView.getText().toString());
        assertEquals(0xFF00AA00, holder.labelView.getCurrentTextColor());
        assertEquals("Museums", holder.iconView.getText().toString());
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, toggle.getVisibility());

        subject.symbol = " ";
        subject.selected = false;
        holder.bind(subject);
        assertEquals(View.INVISIBLE, holder.labelView.getVisibility());
        assertEquals(View.INVISIBLE, toggle.getVisibility());
        assertEquals(holder.mutedColor, holder.iconView.getCurrentTextColor());
    }

    @Test
    public void theThreadListRowsShowTheFavoritesCardAndTextRows() {
        ThreadListViewHolder cardHolder = new ThreadListViewHolder(card(), clicked::add);
        cardHolder.bind(thread(true, true));
        assertEquals(context.getString(R.string.Display_only_favorites),
                ((TextView) cardHolder.itemView.findViewById(R.id.itemBtn1)).getText().toString());
        assertTrue(cardHolder.secondaryView.isSelected());

        ThreadListViewHolder rowHolder = new ThreadListViewHolder(card(), (listitems.ItemClickListener) clicked::add);
        MessageItem row = new MessageItem();
        row.text = "Only mine";
        rowHolder.bind(row);
        assertEquals("Only mine", ((TextView) rowHolder.primaryView).getText().toString());
        assertEquals(View.INVISIBLE, rowHolder.secondaryView.getVisibility());
    }
}
