// Stand-in for com.google.ads.mediation.AbstractAdViewAdapter (Google Mobile Ads mediation
// adapter base, not served here).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationAdapter;

public abstract class AbstractAdViewAdapter implements MediationAdapter {
}
