package v;

import java.util.HashSet;

/** The actions still waiting for their capture result. */
public final class PendingCaptures {
    public final HashSet<PendingAction> pending = new HashSet<>();
}
