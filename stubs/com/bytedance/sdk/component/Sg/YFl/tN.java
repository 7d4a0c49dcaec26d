// Stand-in for a minified Pangle (Bytedance) network type, not served here: the callback of an
// HTTP call (failure or response).
package com.bytedance.sdk.component.Sg.YFl;

import java.io.IOException;

public interface tN {
    void YFl(Sg_2 call, IOException error);

    void YFl(Sg_2 call, EH response);
}
