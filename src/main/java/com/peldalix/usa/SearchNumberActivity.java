/*
 * Lets the user pick a country dial code and type a number, then opens SearchDetailActivity with
 * both as intent extras. The screen also carries a banner and a native ad. At creation and on each
 * valid search it shows the interstitial shared through AppConfig when one is loaded, requesting a
 * new one either way. The button text and input hint come from the starting intent, and the
 * spinner listener keeps the chosen code in countryCode until the search button reads it.
 * onDestroy releases the banner and native ad.
 */
package com.peldalix.usa;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.ndroid.CoolEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchNumberActivity extends AppCompatActivity {
    private CardView adView;
    /**
     * Created in loadFbBanner during onCreate and destroyed in onDestroy.
     */
    private AdView bannerView;
    CoolEditText editText;
    AwesomeSpinner mySpinner;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Dial codes offered by the spinner, in the order added in onCreate; SearchDetailActivity has
     * a country label for each.
     */
    List<String> numberList = new ArrayList<>();
    CardView searchButton;
    TextView searchTextView;
    boolean facebookAd = true;
    /**
     * Starts as "+966", the same code the spinner preselects, so a search made without touching
     * the spinner still sends a code.
     */
    String countryCode = "+966";
    Intent intent = null;
    String tag2 = "SearchNumberActivityTag";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_number);
        this.searchButton = findViewById(R.id.searchButton);
        // Same pattern as the search button: count rises on every pass, a loaded interstitial is
        // shown first, and another is requested.
        if (AppConfig.fbInterstitialAd == null || !AppConfig.fbInterstitialAd.isAdLoaded()) {
            AppConfig.count++;
            AppConfig.loadFbInterstitial(this);
        } else {
            AppConfig.count++;
            AppConfig.fbInterstitialAd.show();
            AppConfig.loadFbInterstitial(this);
        }

        // Both ad requests come after setContentView, because the banner is added to
        // banner_container straight away.
        loadFbBanner();
        loadFbNativeAd();
        this.searchTextView = findViewById(R.id.searchTextView);
        this.mySpinner = findViewById(R.id.mySpinner);
        this.editText = findViewById(R.id.editText);
        // The button label and hint come from the caller; a missing extra gives null, which
        // setText shows as empty.
        this.searchTextView.setText(getIntent().getStringExtra("searchButtonText"));
        this.editText.setHint(getIntent().getStringExtra("hint"));
        this.numberList.add("+20");
        this.numberList.add("+213");
        this.numberList.add("+249");
        this.numberList.add("+964");
        this.numberList.add("+212");
        this.numberList.add("+966");
        this.numberList.add("+967");
        this.numberList.add("+963");
        this.numberList.add("+216");
        this.numberList.add("+252");
        this.numberList.add("+962");
        this.numberList.add("+971");
        this.numberList.add("+218");
        this.numberList.add("+961");
        this.numberList.add("+968");
        this.numberList.add("+965");
        this.numberList.add("+222");
        this.numberList.add("+974");
        this.numberList.add("+973");
        this.numberList.add("+253");
        this.numberList.add("+269");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.numberList);
        this.mySpinner.setAdapter(arrayAdapter);
        // Index 5 is "+966" (entries 0 to 5: +20, +213, +249, +964, +212, +966), matching the
        // initial countryCode.
        this.mySpinner.setSelection(5);
        this.mySpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            public void onItemSelected(int position, String selectedCode) {
                SearchNumberActivity.this.countryCode = selectedCode;
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checks run in order. An empty number only raises a toast, then a label
                // containing the given text raises a different toast; neither path opens the
                // detail screen or touches the interstitial.
                if (SearchNumberActivity.this.editText.getText().toString().isEmpty()) {
                    Toast.makeText(SearchNumberActivity.this, "Please enter Number!!!", Toast.LENGTH_SHORT).show();
                } else if (SearchNumberActivity.this.searchTextView.getText().toString().contains("حجب")) {
                    Toast.makeText(SearchNumberActivity.this, "غير موجود", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("checkingCrash", "Search Button Clicked");
                    // Without a loaded interstitial, the search goes straight to the detail screen
                    // after requesting one; with one, the ad is shown before the detail screen
                    // starts.
                    if (AppConfig.fbInterstitialAd == null || !AppConfig.fbInterstitialAd.isAdLoaded()) {
                        AppConfig.count++;
                        AppConfig.loadFbInterstitial(SearchNumberActivity.this);
                        if (SearchNumberActivity.this.countryCode != null) {
                            Log.e("sendingcode", "" + SearchNumberActivity.this.countryCode);
                            // The number is passed exactly as typed, e.g. "501234567" with code
                            // "+971", and SearchDetailActivity prefixes the code itself.
                            Intent detailIntent = new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", SearchNumberActivity.this.countryCode);
                            SearchNumberActivity.this.startActivity(detailIntent.putExtra("number", SearchNumberActivity.this.editText.getText().toString()));
                            return;
                        }
                        // Reached only if the spinner listener stored a null code.
                        Toast.makeText(SearchNumberActivity.this, "select country code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppConfig.count++;
                    // adFlag is reset to 0 each time an interstitial is shown from this button.
                    SearchNumberActivity.this.getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit().putInt("adFlag", 0).apply();
                    AppConfig.fbInterstitialAd.show();
                    AppConfig.loadFbInterstitial(SearchNumberActivity.this);
                    if (SearchNumberActivity.this.countryCode != null) {
                        Log.e("sendingcode", "" + SearchNumberActivity.this.countryCode);
                        Intent detailIntent = new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", SearchNumberActivity.this.countryCode);
                        SearchNumberActivity.this.startActivity(detailIntent.putExtra("number", SearchNumberActivity.this.editText.getText().toString()));
                        return;
                    }
                    Toast.makeText(SearchNumberActivity.this, "select country code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner, the native ad and their listeners hold this activity, so they are released
        // with it.
        this.bannerView.destroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadFbBanner() {
        // BANNER_HEIGHT_50 requests a 50 dp tall banner. It is added to banner_container before
        // loading so it can appear as soon as the ad arrives.
        bannerView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerView);
        // All callbacks are empty, so load errors and clicks leave the screen unchanged.
        AdListener listener = new AdListener() {
            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void loadFbNativeAd() {
        try {
            // A failed construction returns early and leaves nativeAd null; onDestroy checks for
            // that.
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_id));
        } catch (Exception unused) {
            return;
        }
        NativeAdListener listener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Only the ad currently held by this activity is inflated; a callback for any
                // other ad is ignored.
                if (SearchNumberActivity.this.nativeAd != null && SearchNumberActivity.this.nativeAd == ad) {
                    inflateAd(nativeAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void inflateAd(NativeAd ad) {
        try {
            // Drops any previous registration for the ad before the views are registered again
            // below.
            ad.unregisterView();
            this.nativeAdLayout = findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(this);
            // attachToRoot is false so the inflated CardView itself is returned and stored, then
            // added by hand. Any exception here ends the method before the card is filled.
            this.adView = (CardView) inflater.inflate(R.layout.fb_native_ad_layout, this.nativeAdLayout, false);
            this.nativeAdLayout.addView(this.adView);
        } catch (Exception e) {
            return;
        }
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
        // The container is emptied before the options view goes in at index 0, so it never holds
        // more than one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = this.adView.findViewById(R.id.native_ad_icon);
        TextView titleView = this.adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.adView.findViewById(R.id.native_ad_media);
        TextView socialContextView = this.adView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = this.adView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout.
        callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(ad.getAdCallToAction());
        sponsoredLabelView.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action are clickable; the media and icon views are handed
        // to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        try {
            // An exception here is swallowed, leaving the filled card shown but unregistered.
            ad.registerViewForInteraction(this.adView, mediaView, iconView, clickableViews);
        } catch (Exception e) {
        }
    }


}
