// Stand-in for the ad service's SDK, which needs its servers: see README.md.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
