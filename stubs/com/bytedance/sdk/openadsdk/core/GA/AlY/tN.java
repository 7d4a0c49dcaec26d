// Stand-in for a minified Pangle (Bytedance) SDK type, not served here: a playing video ad's
// progress (lG current position, rkt duration, vc playing, Sg finished).
package com.bytedance.sdk.openadsdk.core.GA.AlY;

public interface tN {
    long lG();

    boolean vc();

    long rkt();

    boolean Sg();
}
