// Stand-in for com.inmobi.ads.InMobiAudio (InMobi SDK; its served SDK is an ad network's client, which this host can't reach): a(audio) is the SDK's
// deferred refresh step, which has nothing to refresh without the SDK.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
