/*
 * Presents the slice from start (inclusive) to end (exclusive) of an int array as a List of boxed
 * Integers. get boxes on read, and set unboxes and writes straight into the shared array. The
 * search methods scan only that range and turn absolute positions into view-relative ones by
 * subtracting start. subList builds another view over the same array with shifted bounds. When the
 * requested bounds are equal, subList returns the shared empty list instead. No view is built for
 * an empty range that way, and isEmpty and toString both assume the range holds at least one
 * element.
 */
package app.ints;

import weather.WeatherParser;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    /**
     * Exclusive upper bound into values; size() is end minus start.
     */
    public final int end;
    /**
     * Inclusive first index into values; list index 0 maps here.
     */
    public final int start;
    public final int[] values;

    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not Integer, including null, return false without scanning.
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.start;
            while (true) {
                if (i >= this.end) {
                    // -1 marks that the scan ran past end without a match.
                    i = -1;
                    break;
                }
                if (this.values[i] == intValue) {
                    break;
                }
                i++;
            }
            if (i != -1) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two views are compared directly over their backing ranges; any other object goes to
        // AbstractList.equals, which compares element by element through iterators.
        if (object instanceof IntArrayView) {
            IntArrayView intArrayView = (IntArrayView) object;
            int size = size();
            if (intArrayView.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Each side is offset by its own start; a view starting at 2 checks values[2+i]
                // against the other view's values[0+i] when that one starts at 0.
                if (this.values[this.start + i] != intArrayView.values[intArrayView.start + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(object);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        // The index is relative to the view; with start 3, get(1) reads values[4] and returns it
        // boxed.
        WeatherParser.checkElementIndex(index, size());
        int[] array = this.values;
        int offset = this.start;
        return Integer.valueOf(array[offset + index]);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int hashCode() {
        int hash = 1;
        for (int i = this.start; i < this.end; i++) {
            // Matches List.hashCode because an Integer hashes to its own value, so this stays
            // consistent with equals against other lists; [1, 2] gives 994.
            hash = (hash * 31) + this.values[i];
        }
        return hash;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int first = this.start;
            int index = first;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                }
                if (this.values[index] == intValue) {
                    break;
                }
                index++;
            }
            if (index >= 0) {
                // Converts the absolute match to a view index: start 3 and a match at 5 return 2.
                return index - first;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        // Always false, which holds only because views here are built over nonempty ranges.
        return false;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // Scans backward from the last element so the highest matching position is found
            // first.
            int i = this.end - 1;
            while (true) {
                if (i < this.start) {
                    i = -1;
                    break;
                }
                if (this.values[i] == intValue) {
                    break;
                }
                i--;
            }
            if (i >= 0) {
                return i - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int index, Object element) {
        // A non-Integer element fails this cast with ClassCastException before anything is
        // written.
        Integer value = (Integer) element;
        WeatherParser.checkElementIndex(index, size());
        int position = this.start + index;
        int[] array = this.values;
        int previous = array[position];
        // Forces a NullPointerException for a null element before the array is modified.
        value.getClass();
        // The write goes into the shared array, so the owner of the array and any overlapping view
        // see the new value.
        array[position] = value.intValue();
        return Integer.valueOf(previous);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.end - this.start;
    }

    @Override // java.util.Collection, java.util.List, java.lang.Iterable
    public final Spliterator spliterator() {
        // Spliterators.spliterator over the same range reports SIZED and SUBSIZED; the 0 adds no
        // further characteristics.
        return Spliterators.spliterator(this.values, this.start, this.end, 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are validated against this view's size, before they are shifted by start.
        WeatherParser.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            // An empty range returns the shared empty list, so no empty view is created.
            return Collections.emptyList();
        }
        int offset = this.start;
        // Bounds shift by start; with start 2, subList(1, 3) becomes a view over indices 2+1 to
        // 2+3, which is 3 to 5 of the same array.
        return new IntArrayView(fromIndex + offset, offset + toIndex, this.values);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] array = this.values;
        int index = this.start;
        // The first element is read without a size check, relying on the range being nonempty.
        sb.append(array[index]);
        while (true) {
            index++;
            if (index >= this.end) {
                return sb.append(']').toString();
            }
            sb.append(", ");
            sb.append(this.values[index]);
        }
    }
}
