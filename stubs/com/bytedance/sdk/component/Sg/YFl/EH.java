// Stand-in for a minified Pangle (Bytedance) network type, not served here: an HTTP response
// (AlY successful, vc its body).
package com.bytedance.sdk.component.Sg.YFl;

import java.io.Closeable;

public interface EH extends Closeable {
    boolean AlY();

    rkt vc();
}
