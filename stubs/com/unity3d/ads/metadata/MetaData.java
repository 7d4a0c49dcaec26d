// Stand-in for com.unity3d.ads.metadata.MetaData (Unity Ads, a mediation network not served
// here): values set on a MetaData are kept, process-wide, once it is committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void commit() {
        synchronized (committed) {
            committed.putAll(values);
        }
    }
}
