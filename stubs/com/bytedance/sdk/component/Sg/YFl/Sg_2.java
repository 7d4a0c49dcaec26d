// Stand-in for a minified Pangle (Bytedance) network type, not served here: an HTTP call.
package com.bytedance.sdk.component.Sg.YFl;

public class Sg_2 {
}
