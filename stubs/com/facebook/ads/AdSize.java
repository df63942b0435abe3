// Stand-in for the ad service's SDK, which needs its servers: see README.md.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
