package app.dispatch2;

import app.hashing.Hashes;
import app.immutable.ItemList;

import java.util.List;

public final class QueueState {

  public final ItemList items;
  public final int index;
  public final long position;

  public QueueState(List items, int index, long position) {
    this.items = ItemList.copyOf(items);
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
   * through Hashes.hashLong.
   */
  @Override
  public int hashCode() {
    int result = items.hashCode();
    result = 31 * result + index;
    result = 31 * result + Hashes.hashLong(position);
    return result;
  }
}
