// Stand-in for the ad service's SDK, which needs its servers: see README.md.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What buildLoadAdConfig() builds: the listener of one load. Loading reports the ad loaded, with
 * no content, on the main thread.
 */
public class AdLoadConfig {
    AdListener listener;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    void load(Ad ad, Runnable whenLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            whenLoaded.run();
            listener.onAdLoaded(ad);
        });
    }
}
