package app.ints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntArraysTest {

    @Test
    public void arraysCompareByValueAndRefuseIndexesOutOfRange() {
        ImmutableIntArray array = new ImmutableIntArray(new int[] {2, 3});
        assertEquals(new ImmutableIntArray(new int[] {2, 3}), array);
        assertEquals(1026, array.hashCode());
        assertEquals("[2, 3]", array.toString());
        assertThrows(IndexOutOfBoundsException.class, () -> array.get(2));

        IntArrayView view = new IntArrayView(1, 3, new int[] {7, 8, 9, 10});
        assertTrue(view.contains(9));
        assertFalse(view.contains(7));
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(1, 3));
    }
}
