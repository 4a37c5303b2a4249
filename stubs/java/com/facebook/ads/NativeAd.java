package com.facebook.ads;

/**
 * Plain stand-in for the ad network's native ad type (no ad network here). The app only declares a
 * field of this type (BaseActivity) and never loads one, so no native ad ever shows.
 */
public class NativeAd {
}
