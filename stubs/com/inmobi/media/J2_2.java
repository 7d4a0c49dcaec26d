// Stand-in for a minified InMobi SDK task (com.inmobi.media.J2_2, not served here): a(task) is its
// deferred step, which has nothing to do without the SDK.
package com.inmobi.media;

public class J2_2 {
    public static void a(J2_2 task) {
    }
}
