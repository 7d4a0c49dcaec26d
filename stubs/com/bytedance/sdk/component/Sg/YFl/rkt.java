// Stand-in for a minified Pangle (Bytedance) network type, not served here: a response body
// (YFl its length, tN its stream).
package com.bytedance.sdk.component.Sg.YFl;

import java.io.Closeable;
import java.io.InputStream;

public interface rkt extends Closeable {
    long YFl();

    InputStream tN();
}
