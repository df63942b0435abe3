/*
 * Shows the result screen for a searched phone number. It joins the country code and number passed
 * in the intent, maps the code to a fixed country label, and fills a native ad slot. On creation
 * it also shows the shared interstitial held in AppConfig if one is loaded, then asks for another.
 * The native ad loads asynchronously: its listener calls inflateAd, which builds the ad card
 * inside native_ad_container, and onDestroy releases the ad.
 */
package com.peldalix.usa;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends AppCompatActivity {
    /**
     * Dial prefix from the intent, such as "+971"; it defaults to "+966" when the extra is absent.
     */
    String countryCode;
    TextView countryTextView;
    TextView numberTextView;

    private CardView adView;
    /**
     * Stays null if construction fails in loadFbNativeAd, which is why onDestroy checks it.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both branches increment AppConfig.count. A loaded interstitial is shown first and a
        // fresh one is then requested; otherwise only the request is made.
        if (AppConfig.fbInterstitialAd == null || !AppConfig.fbInterstitialAd.isAdLoaded()) {
            AppConfig.count++;
            AppConfig.loadFbInterstitial(getApplicationContext());
        } else {
            AppConfig.count++;
            AppConfig.fbInterstitialAd.show();
            AppConfig.loadFbInterstitial(getApplicationContext());
        }

        // Loading starts before the layout is set, but inflateAd looks up its views only in the
        // load callback, not here.
        loadFbNativeAd();

        setContentView(R.layout.activity_search_detail);
        this.numberTextView = findViewById(R.id.numberTextView);
        this.countryTextView = findViewById(R.id.countryTextView);
        this.countryCode = getIntent().getStringExtra("countryCode");
        Log.e("checkcode", "" + this.countryCode);
        if (this.countryCode == null) {
            this.countryCode = "+966";
        }
        // The label is the code and the number joined with no separator, e.g. "+971" and
        // "501234567" give "+971501234567".
        this.numberTextView.setText(this.countryCode + getIntent().getStringExtra("number"));
        // Each code here matches one entry in the list SearchNumberActivity offers; a code with no
        // branch leaves countryTextView with its layout text.
        if (this.countryCode.equals("+20")) {
            this.countryTextView.setText("Egypt EG 10003");
        } else if (this.countryCode.equals("+213")) {
            this.countryTextView.setText("Algeria AL 10003");
        } else if (this.countryCode.equals("+249")) {
            this.countryTextView.setText("Sudan SU 10003");
        } else if (this.countryCode.equals("+964")) {
            this.countryTextView.setText("Iraq IR 10003");
        } else if (this.countryCode.equals("+212")) {
            this.countryTextView.setText("Morocco MO 10003");
        } else if (this.countryCode.equals("+966")) {
            this.countryTextView.setText("Saudia SA 10003");
        } else if (this.countryCode.equals("+967")) {
            this.countryTextView.setText("Yemen YE 10003");
        } else if (this.countryCode.equals("+963")) {
            this.countryTextView.setText("Syria SY 10003");
        } else if (this.countryCode.equals("+216")) {
            this.countryTextView.setText("Tunisia TU 10003");
        } else if (this.countryCode.equals("+252")) {
            this.countryTextView.setText("Somalia SO 10003");
        } else if (this.countryCode.equals("+962")) {
            this.countryTextView.setText("Jordon JO 10003");
        } else if (this.countryCode.equals("+971")) {
            this.countryTextView.setText("UAE UA 10003");
        } else if (this.countryCode.equals("+218")) {
            this.countryTextView.setText("Libya LI 10003");
        } else if (this.countryCode.equals("+961")) {
            this.countryTextView.setText("Lebanon LE 10003");
        } else if (this.countryCode.equals("+968")) {
            this.countryTextView.setText("Oman OM 10003");
        } else if (this.countryCode.equals("+965")) {
            this.countryTextView.setText("Kuwait KU 10003");
        } else if (this.countryCode.equals("+222")) {
            this.countryTextView.setText("Mauritania MA 10003");
        } else if (this.countryCode.equals("+974")) {
            this.countryTextView.setText("Qatar QA 10003");
        } else if (this.countryCode.equals("+973")) {
            this.countryTextView.setText("Bahrain BA 10003");
        } else if (this.countryCode.equals("+253")) {
            this.countryTextView.setText("Djibouti DJ 10003");
        } else if (this.countryCode.equals("+269")) {
            this.countryTextView.setText("Comoros CO 10003");
        }
    }

    @Override
    protected void onDestroy() {
        // The native ad and its listener hold this activity, so they are released with it.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadFbNativeAd() {
        try {
            // If the ad cannot be created, the method returns without attaching a listener,
            // leaving nativeAd null.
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
                // Only the ad this activity currently holds is inflated, so a callback for any
                // other ad object is ignored.
                if (SearchDetailActivity.this.nativeAd != null && SearchDetailActivity.this.nativeAd == ad) {
                    inflateAd(nativeAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, so onAdLoaded fires once the request
        // completes.
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void inflateAd(NativeAd ad) {
        try {
            // Clears any earlier view registration for this ad before it is registered again at
            // the end.
            ad.unregisterView();
            this.nativeAdLayout = findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with attachToRoot false so the card itself can be cast and kept in adView,
            // then added to the container by hand. A missing container or a failed inflate ends
            // the method before any field is filled.
            this.adView = (CardView) inflater.inflate(R.layout.fb_native_ad_layout, this.nativeAdLayout, false);
            this.nativeAdLayout.addView(this.adView);
        } catch (Exception e) {
            return;
        }
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is put at index 0 of ad_choices_container after that container is
        // emptied, so only one options view remains in it.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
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
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed to the SDK separately for rendering.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        try {
            // A failed registration is swallowed, leaving the filled card in place but
            // unregistered.
            ad.registerViewForInteraction(this.adView, mediaView, iconView, clickableViews);
        } catch (Exception e) {
        }
    }


}
