// Stand-in for the ad service's SDK, which needs its servers: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A banner: an empty layout, whose load is reported to its listener. */
public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.load(this, () -> { });
    }
}
