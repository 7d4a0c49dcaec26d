// Stand-in for a minified Google Mobile Ads type: a custom-template native ad.
package com.google.android.gms.internal.ads;

public interface zzbgt {
}
