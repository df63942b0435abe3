package com.peldalix.usa;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Static state, so every activity shows and reloads the same single interstitial instance.
 */
public class AppConfig {

    public static InterstitialAd fbInterstitialAd = null;

    public static String TAG = "InterTag";



    public static int count = 0;


    public static int retryAttempt = 0;




    /**
     * Shows the ad only once it is fully loaded, and starts a fresh load in both branches so a
     * later call may find a ready ad.
     */
    public static void decideWhatToDo(Context context,  Activity activity) {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            loadFbInterstitial(context);
        } else {
            loadFbInterstitial(context);
        }
    }


    private static boolean admobInter;
    private static boolean fbInter;



    /**
     * Destroys fbInterstitialAd and replaces it with a new instance, built on the application
     * context, before loading. Until the SDK reports the load, isAdLoaded() on the new instance
     * stays false, so callers skip showing.
     */
    public static void loadFbInterstitial(Context context) {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new InterstitialAd(context.getApplicationContext(), context.getString(R.string.fb_inter_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                fbInter = true;
                admobInter = false;
                Log.d(TAG, "the fb was shown.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.d(TAG, "onInterstitialDismissed: fb ad dismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: only a failure of the current instance clears it.
                if (fbInterstitialAd == ad) {
                    fbInterstitialAd = null;
                }
                Log.d(TAG, "fb onAdFailedToLoad: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "onAdLoaded: fb ad loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }





}
