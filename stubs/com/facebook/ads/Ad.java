// Stand-in for the Facebook Audience Network SDK (not served): no ad ever loads.
package com.facebook.ads;

public interface Ad {
    // Nothing is held to release, as no ad ever loads.
    default void destroy() {
    }
}
