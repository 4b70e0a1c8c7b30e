// Stand-in for Google Mobile Ads' AdView (not served); the app only holds a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
