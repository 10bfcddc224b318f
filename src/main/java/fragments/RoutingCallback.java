package fragments;

/** A map fragment that may still be showing a route, which a back press closes first. */
public interface RoutingCallback {
    boolean shouldShowRouting();
}
