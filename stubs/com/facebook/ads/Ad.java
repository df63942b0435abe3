// Stand-in for the ad service's SDK, which needs its servers: see README.md.
package com.facebook.ads;

/** An ad of any kind, as its listener hears of it. */
public interface Ad {
    /** Nothing is held here, so there is nothing to release. */
    default void destroy() {
    }
}
