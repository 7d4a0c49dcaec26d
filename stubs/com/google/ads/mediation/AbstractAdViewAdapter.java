// Stand-in for com.google.ads.mediation.AbstractAdViewAdapter (Google Mobile Ads mediation
// adapter base; its served SDK needs Google Play services and Google's ad servers, which this host lacks).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationAdapter;

public abstract class AbstractAdViewAdapter implements MediationAdapter {
}
