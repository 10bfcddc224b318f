/*
 * Wraps an int array and its element count as a value with element-wise equality, a list-style
 * hash and a bracketed string form. The constructor keeps the caller's array without copying it,
 * and sets size to that array's length. The two serialization hooks work as a pair. writeReplace
 * writes a copy trimmed to size when the backing array is longer than size. readResolve swaps any
 * deserialized empty instance for the shared EMPTY constant.
 */
package app.ints;

import weather.WeatherParser;

import java.io.Serializable;
import java.util.Arrays;

public final class ImmutableIntArray implements Serializable {
    /**
     * Shared empty instance; readResolve returns it for every deserialized array of size zero.
     */
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] values;
    public final int size;

    public ImmutableIntArray(int[] values) {
        int length = values.length;
        // Stored by reference, so later writes by the caller to this array show through get,
        // equals and hashCode.
        this.values = values;
        this.size = length;
    }

    public static ImmutableIntArray of(int first) {
        return new ImmutableIntArray(new int[]{first});
    }

    public final int get(int index) {
        // The index is checked against size rather than the backing array's length before the
        // read.
        WeatherParser.checkElementIndex(index, this.size);
        return this.values[index];
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) object;
        if (this.size != immutableIntArray.size) {
            return false;
        }
        // Sizes already match here, so one pass of paired reads decides equality.
        for (int i = 0; i < this.size; i++) {
            if (get(i) != immutableIntArray.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Same formula as List.hashCode over the values; for [1, 2]: 1*31+1 = 32, then 32*31+2
            // = 994.
            hash = (hash * 31) + this.values[i];
        }
        return hash;
    }

    public Object readResolve() {
        if (this.size == 0) {
            return EMPTY;
        }
        return this;
    }

    @Override
    public final String toString() {
        int count = this.size;
        if (count == 0) {
            return "[]";
        }
        // Capacity guess of five characters per element, which avoids regrowth for short numbers.
        StringBuilder builder = new StringBuilder(count * 5);
        builder.append('[');
        int[] array = this.values;
        builder.append(array[0]);
        for (int index = 1; index < this.size; index++) {
            builder.append(", ");
            builder.append(array[index]);
        }
        return builder.append(']').toString();
    }

    public Object writeReplace() {
        int[] array = this.values;
        // A copy is written only when size is below the backing length; otherwise this instance is
        // written as is.
        if (this.size < array.length) {
            return new ImmutableIntArray(Arrays.copyOfRange(array, 0, this.size));
        }
        return this;
    }
}
