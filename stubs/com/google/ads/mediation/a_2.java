// Stand-in for a minified Google Mobile Ads mediation class: the UnifiedNativeAdMapper that
// AbstractAdViewAdapter fills from a loaded unified native ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class a_2 extends UnifiedNativeAdMapper {
}
