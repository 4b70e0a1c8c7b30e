// Stand-in for an ad SDK's banner view (not served); the app only holds a field of this type.
package lib.mobile.ads.sdk.banner;

public class BannerAdView {
}
