// Stand-in for the Skobbler map SDK's search result (com.skobbler.ngx.search.SKSearchResult),
// which no registry serves: it keeps the name (c) of a result.
package com.skobbler.ngx.search;

public class SKSearchResult {
    public String c;

    public SKSearchResult(String name) {
        this.c = name;
    }
}
