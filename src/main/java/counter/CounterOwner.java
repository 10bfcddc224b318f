package counter;

/** An owner of a counter that a MultiTypeDelegate keeps for it. */
public interface CounterOwner {
}
