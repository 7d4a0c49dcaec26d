// Stand-in for a minified InMobi SDK type (its served SDK is an ad network's client, which this host can't reach): b(json) hands a JSON payload to the
// SDK, which is absent, so it is dropped.
package com.inmobi.media;

import org.json.JSONObject;

public class K9_2 {
    public static void b(JSONObject payload) {
    }
}
