package ui.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DiffItemTest {

    @Test
    public void groupsRowsIntoSectionsAndPlacesTheFooterLast() {
        ArrayList<DiffItem> result = new ArrayList<>();
        DiffItem a = DiffItem.createItem(), b = DiffItem.createItem(), c = DiffItem.createItem();
        DiffItem d = DiffItem.createItem(), footer = DiffItem.createItem();

        DiffItem pending = a.placeItem(result, null, 1);
        pending = b.placeItem(result, pending, 1);
        pending = c.placeItem(result, pending, 1);
        pending = d.placeItem(result, pending, 2);
        footer.attachAfter(result, pending);

        assertEquals(Arrays.asList(a, b, c, d, footer), result);
        assertEquals(Arrays.asList(1, 3, 2, 4, 4), Arrays.asList(a.state, b.state, c.state, d.state, footer.state));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4),
                Arrays.asList(a.position, b.position, c.position, d.position, footer.position));
    }

    @Test
    public void rowWithoutCategoryStandsAloneAndHiddenRowsAreLeftOut() {
        ArrayList<DiffItem> result = new ArrayList<>();
        DiffItem alone = DiffItem.createItem();
        assertNull(alone.placeItem(result, null, -1));
        assertSame(alone, result.get(0));

        DiffItem hidden = DiffItem.createItem();
        hidden.setVisible(-1);
        DiffItem next = DiffItem.createItem();
        next.placeItem(result, hidden.placeItem(result, null, 3), 4);
        assertEquals(1, result.size());
    }

    @Test
    public void sameRowIsTheSamePositionButRedrawnWhenItsContentChanges() {
        DiffItem before = DiffItem.createItem();
        before.setTitle("Museum");
        DiffItem after = DiffItem.createItem();
        after.setTitle("Museum of Art");

        assertEquals(before, after);
        assertEquals(before.getId(), after.getId());
        assertEquals(false, before.areContentsTheSame(after));
        after.setTitle("Museum");
        assertEquals(true, before.areContentsTheSame(after));
    }
}
