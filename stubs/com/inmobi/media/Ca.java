// Stand-in for a minified InMobi SDK task (com.inmobi.media.Ca; its served SDK is an ad network's client, which this host can't reach): a(task) is its
// deferred step, which has nothing to do without the SDK.
package com.inmobi.media;

public class Ca {
    public static void a(Ca task) {
    }
}
