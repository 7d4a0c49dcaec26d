// Stand-in for a minified InMobi SDK task (com.inmobi.media.I6_2; its served SDK is an ad network's client, which this host can't reach): a(task) is its
// deferred step, which has nothing to do without the SDK.
package com.inmobi.media;

public class I6_2 {
    public static void a(I6_2 task) {
    }
}
