// Stand-in for a minified InMobi SDK task (com.inmobi.media.Ca, not served here): a(task) is its
// deferred step, which has nothing to do without the SDK.
package com.inmobi.media;

public class Ca {
    public static void a(Ca task) {
    }
}
