// Stand-in for the Skobbler map SDK's route listener (com.skobbler.ngx.routing.SKRouteListener),
// which no registry serves: the error code that a route calculation ends with when nothing is found.
package com.skobbler.ngx.routing;

public interface SKRouteListener {

    enum SKRoutingErrorCode {
        NO_RESULTS_FOUND
    }
}
