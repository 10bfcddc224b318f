/*
 * Builds a flat list in which consecutive items of the same category are marked by their place in
 * that run. placeItem always holds one item back: each call appends the item held from the
 * previous call to result and returns the new held item, so the caller feeds the return value into
 * the next call. attachAfter then closes the last held item and appends its own item. Identity and
 * equality use only position, the index at which an item was appended, while areContentsTheSame
 * compares every field.
 */
package ui.diff;

import java.util.ArrayList;
import java.util.Objects;

import listing.ListItem;

public final class DiffItem implements ListItem {

    /**
     * position is set to result.size() just before the item is appended, so it equals the item's
     * index in that list. groupId holds the category last passed to placeItem.
     */
    public int groupId, state, position;
    public int level,column, offset, dimension, rank, visible;
    public int span;
    public String title,label, summary, subtitle, icon;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getId() {
        // The id is the list index, so items at the same index of two lists count as the same
        // item.
        return position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(position);
    }

    @Override
    public boolean equals(Object o) {
         // Matches hashCode: both depend on position alone.
         if (o == null || o.getClass() != getClass()) {
             return false;
         } else {
             DiffItem that = (DiffItem) o;
             return position == that.position;
         }
    }

    @Override
    public boolean areContentsTheSame(Object other) {
        // Compares every field; the String fields are compared null-safely through Objects.equals.
        if (other.getClass() != this.getClass()) return false;

                DiffItem that = (DiffItem) other;
                return  groupId == that.groupId
                && state == that.state
                && position == that.position
                        && level == that.level
                        && column == that.column
                        && offset == that.offset
                        && dimension == that.dimension
                        && rank == that.rank
                        && visible == that.visible
                        && span == that.span
                        && Objects.equals(title, that.title)
                        && Objects.equals(label, that.label)
                        && Objects.equals(summary, that.summary)
                        && Objects.equals(subtitle, that.subtitle)
                        && Objects.equals(icon, that.icon);
    }

    public static DiffItem createItem() {
        DiffItem item = new DiffItem();
        // A new item starts in state 4, alone in its group, until placeItem changes it.
        item.state = 4;
        item.level = 0;
        item.visible = 18;
        return item;
    }

    // state: 1 = first of its group, 3 = in the middle, 2 = last, 4 = alone in its group
    public DiffItem placeItem(ArrayList<DiffItem> result, DiffItem current, int categ) {
        // Category -1 or lower appends this item at once and returns null, leaving current
        // untouched.
        if (categ <= -1) { // no category: the item is added on its own
            position = result.size();
            if (position > -1 && visible > -1){
                result.add(this);
            }
            return null;
        }
        groupId = categ;
        // The first item of a run is only held with state 1; nothing is appended yet.
        if (current == null) {
            state = 1;
            current = this;
        } else if (current.groupId != categ) {

            // The category changed, so the held item ends its run. A held item still in state 1
            // had no follower and becomes 4; one in state 3 becomes 2.
            if (current.state == 1){
                current.state = 4;
            } else if (current.state == 3) {
                current.state = 2;
            }

            int size = result.size();
            current.position = size;
            if (current.position > -1 && current.visible > -1) {
                result.add(current);
            }
            // This item opens the next run and is held in its place.
            state = 1;
            current = this;

        } else {
            // Same category: the held item is appended unchanged and this one becomes a middle
            // item. Example: categories A, A, A give A1 held as 1, then A1 appended as 1 with A2
            // held as 3, then A2 appended as 3 with A3 held as 3. attachAfter then turns A3 into
            // 2.
            int size = result.size();
            current.position = size;
            if (current.position > -1 && current.visible > -1) {
                result.add(current);
            }

            state = 3;
            current = this;
        }
        return current;
    }
    /**
     * Closes the held item last with the same state change as placeItem, appends it, then appends
     * this item with its own state unchanged.
     */
    public void attachAfter(ArrayList<DiffItem> result, DiffItem last) {
        if (last != null) {
            if (last.state == 1){
                last.state = 4;
            } else if (last.state == 3) {
                last.state = 2;
            }
            int size = result.size();
            last.position = size;
            if (last.position > -1 && last.visible > -1) {
                result.add(last);
            }
        }
        int size = result.size();
        position = size;
        if (position > -1 && visible > -1){
                result.add(this);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
