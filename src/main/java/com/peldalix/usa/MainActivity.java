/*
 * Hosts the home screen. Its buttons open the number search screen with different labels, open the
 * about screen, or open a country-code picker overlay. On creation it loads a banner and the
 * shared interstitial and subscribes to the messaging topic all. It may also ask to open a
 * manufacturer's auto-start settings, and it asks again on each creation until the user picks
 * Don't show again. The overlay is filterGroup, and Back closes it before leaving the activity.
 * Interstitial state lives in AppConfig's static fields, so loads started here are the ones
 * CountryListActivity later shows.
 */
package com.peldalix.usa;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the last intent built by searchNumberPressed. countryListPressed clears it when an ad
     * is shown.
     */
    Intent intent = null;
    String TAG = "RewardsAdapterTag";


    EditText popuptxt;
    CountryCodePicker ccp;
    AppCompatButton okbtn;
    Group filterGroup;


    /**
     * Click handler bound from the layout. card1 and card2 open the search screen with one button
     * text and hint, and any other view opens it with the other pair.
     */
    public void searchNumberPressed(View view) {

        if (view.getId() == R.id.card1 ||view.getId() == R.id.card2 ) {
            intent = new Intent(this, SearchNumberActivity.class).putExtra("searchButtonText", "بحث").putExtra("hint", "بحث برقم الهاتف");
        }else {
            intent = new Intent(this, SearchNumberActivity.class).putExtra("searchButtonText", "حجب").putExtra("hint", "ادخل رقم الهاتف");
        }

        startActivity(intent);
    }

    String tag2= "banner_ad_tag";
    private AdView banner;


    /**
     * Creates the 50dp banner, adds it to banner_container and requests an ad. setContentView must
     * have run first so the container can be found.
     */
    private void loadFbBanner() {
        banner = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(banner);
        AdListener bannerAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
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

        // Request an ad
        banner.loadAd(
                banner.buildLoadAdConfig()
                        .withAdListener(bannerAdListener)
                        .build());
    }
    String TAGTwo = "AdsTag";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        loadFbBanner();
        // Starts the first interstitial load, so an ad may be ready by the time a button is
        // pressed.
        AppConfig.loadFbInterstitial(this);



        popuptxt = findViewById(R.id.popuptxt);
        ccp = findViewById(R.id.ccp);
        okbtn = findViewById(R.id.okbtn);
        filterGroup = findViewById(R.id.filterGroup);



        // Picking a country writes its name and plus-prefixed code into popuptxt. For example, a
        // country with code 20 becomes Name (+20).
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                ccp.getSelectedCountryCodeWithPlus();
                popuptxt.setText(ccp.getSelectedCountryName()+" ("+ccp.getSelectedCountryCodeWithPlus()+")");
            }
        });

        // OK hides the picker overlay again.
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterGroup.setVisibility(View.GONE);
            }
        });


        addAutoStartup();
    }

    @Override
    protected void onDestroy() {
        // The banner holds this activity, so it is released with it.
        banner.destroy();
        super.onDestroy();
    }

    public void aboutAppPressed(View view) {
        startActivity(new Intent(this, AboutAppActivity.class));
    }


    /**
     * Both branches count the press, restart the interstitial load and open the picker overlay.
     * Only a loaded ad is shown first, and in that case the stored search intent is set to null.
     */
    public void countryListPressed(View view) {

        if (AppConfig.fbInterstitialAd != null && AppConfig.fbInterstitialAd.isAdLoaded()) {
            AppConfig.count++;
            intent = null;
            AppConfig.fbInterstitialAd.show();
            AppConfig.loadFbInterstitial(this);
            filterGroup.setVisibility(View.VISIBLE);

        } else {

            AppConfig.count++;
            AppConfig.loadFbInterstitial(this);
            filterGroup.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onBackPressed() {

        // While the picker overlay is open, Back only closes it. Otherwise the normal back
        // handling runs.
        if (filterGroup.getVisibility() == View.VISIBLE)
        {
            filterGroup.setVisibility(View.GONE);
        }
        else
        {
            super.onBackPressed();

        }
    }

    /**
     * Does nothing once option is yes. Otherwise it points an intent at a settings screen for five
     * manufacturer names, matched case-insensitively, and asks only if some activity resolves that
     * intent. Exceptions from the lookup or the dialog are logged and not rethrown.
     */
    private void addAutoStartup() {

        if (isGranted().equals("yes")) {
        } else {

            try {
                Intent intent = new Intent();
                String manufacturer = Build.MANUFACTURER;
                if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                }

                // An empty result means no dialog is shown.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    new android.app.AlertDialog.Builder(this)
                            .setTitle("Auto Start Permission")
                            .setMessage("Please enable auto start permission so that you can get daily free updates.")
                            .setCancelable(false)
                            .setPositiveButton("Enable", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts the local intent from the try block, which shadows
                                    // the field of the same name.
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Don't show again", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stores option as yes, so later creations skip the dialog.
                                    saveOption();
                                }
                            }).show();

                }
            } catch (Exception e) {
                Log.e("exc", String.valueOf(e));
            }
        }

    }

    /**
     * Returns yes after Don't show again was chosen, and otherwise the empty default.
     */
    public String isGranted() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("option", "");
    }

    public void saveOption() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("option", "yes");
        editor.apply();
    }


}
