// Stand-in for Google Mobile Ads' InterstitialAd (not served); the app only holds a field of this type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
