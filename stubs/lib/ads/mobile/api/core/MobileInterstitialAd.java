// Stand-in for an ad SDK's interstitial (not served); the app only holds a field of this type.
package lib.ads.mobile.api.core;

public class MobileInterstitialAd {
}
