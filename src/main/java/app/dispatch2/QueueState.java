/*
 * Value snapshot of a queue: its items, a current index and a position, with equality and hashing
 * over all three.
 */
package app.dispatch2;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;

import java.util.List;

public final class QueueState {

  public final ImmutableList items;
  public final int index;
  public final long position;

  public QueueState(List items, int index, long position) {
    // copyOf copies the items, so later changes to the caller's list do not reach this snapshot. A
    // null list or a null element makes copyOf throw.
    this.items = ImmutableList.copyOf(items);
    this.index = index;
    this.position = position;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof QueueState)) {
      return false;
    }
    QueueState other = (QueueState) obj;
    return items.equals(other.items) && index == other.index && position == other.position;
  }

  /**
   * Mixes the same three fields that equals compares, with factor 31, folding the long position
   * through Longs.hashCode.
   */
  @Override
  public int hashCode() {
    int result = items.hashCode();
    result = 31 * result + index;
    result = 31 * result + Longs.hashCode(position);
    return result;
  }
}
