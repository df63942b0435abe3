/*
 * Shows a one-column list of countries, each row with a flag and a name, and tapping a row shows
 * that country's dialing code in a dialog. Interstitials come from the shared static instance in
 * AppConfig. A tap may show a loaded ad first. Pressing OK in the code dialog opens a loading
 * dialog, and 1.5 seconds later the code either shows a loaded ad or requests a new one. Because
 * AppConfig.fbInterstitialAd is static, a show or reload here changes what every other screen
 * sees.
 */
package com.peldalix.usa;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CountryListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SlimAdapter slimAdapter;
    /**
     * Set to the loading dialog just before an interstitial is shown from the delayed runnable. It
     * stays null until that happens.
     */
    Dialog dialogMain = null;



    /**
     * Holds the Country rows in display order. It is filled once in onCreate and then handed to
     * the adapter.
     */
    private List<Object> data = new ArrayList<>();
    String tag2 = "SearchNumberActivityTag";
    private AdView banner;


    /**
     * Creates a 50dp-high banner, adds it to banner_container and requests an ad. It must run
     * after setContentView, or the container lookup fails. The banner is kept in a field so
     * onDestroy can destroy it.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        loadFbBanner();

        recyclerView = findViewById(R.id.recyclerView);



        // Twenty-one countries are added, each with a flag drawable, a display name and a dialing
        // code string that starts with a plus. The order of the adds is the order on screen.
        data.add(new Country(R.drawable.egypt, "Egypt", "+20"));
        data.add(new Country(R.drawable.algeria, "Algeria", "+213"));
        data.add(new Country(R.drawable.sudan, "Sudan", "+249"));
        data.add(new Country(R.drawable.iraq, "Iraq", "+964"));
        data.add(new Country(R.drawable.morocco, "Morocco", "+212"));
        data.add(new Country(R.drawable.saudi, "Saudi", "+966"));
        data.add(new Country(R.drawable.yemen, "Yemen", "+967"));
        data.add(new Country(R.drawable.syria, "Syria", "+963"));
        data.add(new Country(R.drawable.tunisia, "Tunisia", "+216"));
        data.add(new Country(R.drawable.somalia, "Somalia", "+252"));
        data.add(new Country(R.drawable.jordan, "Jordan", "+962"));
        data.add(new Country(R.drawable.uae, "UAE", "+971"));
        data.add(new Country(R.drawable.libya, "Libya", "+218"));
        data.add(new Country(R.drawable.lebanon, "Lebanon", "+961"));
        data.add(new Country(R.drawable.oman, "Oman", "+968"));
        data.add(new Country(R.drawable.kuwait, "Kuwait", "+965"));
        data.add(new Country(R.drawable.mauritania, "Mauritania", "+222"));
        data.add(new Country(R.drawable.qatar, "Qatar", "+974"));
        data.add(new Country(R.drawable.bahrain, "Bahrain", "+973"));
        data.add(new Country(R.drawable.djibouti, "Djibouti", "+253"));
        data.add(new Country(R.drawable.comoros, "Comoros", "+269"));


        // A span count of 1 makes the grid behave as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each Country row binds its name, a click handler and its flag image. The injector
        // receives that row's own Country, so each click closure captures the matching code.
        slimAdapter = SlimAdapter.create().register(R.layout.country_list_item, new SlimInjector<Country>() {
            @Override
            public void onInject(final Country data, IViewInjector injector) {
                injector
                        .text(R.id.nameTextView, data.getName())
                        .clicked(R.id.layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // If an interstitial has finished loading, it is shown at once and
                                // a replacement load starts. Otherwise the tap goes straight to
                                // the code dialog.
                                if (AppConfig.fbInterstitialAd != null && AppConfig.fbInterstitialAd.isAdLoaded()) {

                                    AppConfig.fbInterstitialAd.show();
                                    AppConfig.loadFbInterstitial(CountryListActivity.this);

                                }


                                // The code dialog is built on every tap, whether or not an ad was
                                // just shown.
                                AlertDialog.Builder builder = new AlertDialog.Builder(CountryListActivity.this);
                                builder.setTitle("Country Code");
                                builder.setMessage("Country Code : " + data.getCode());
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        // A loading dialog covers the 1.5-second wait before the
                                        // second ad check.
                                        final Dialog loadingDialog = new Dialog(CountryListActivity.this);
                                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                        int width = displayMetrics.widthPixels;
                                        int height = displayMetrics.heightPixels;

                                        loadingDialog.setContentView(R.layout.custom_loading);
                                        // The width is eighty-ninetieths (eight ninths) of the
                                        // screen width in integer pixels, and the height is a
                                        // fixed 500 pixels. For a screen 1080 pixels wide, 1080 *
                                        // 80 / 90 = 960.
                                        loadingDialog.getWindow().setLayout(width * 80 / 90, 500);
                                        loadingDialog.show();

                                        // The Handler is created on the main thread, so the
                                        // runnable also runs there, where dialogs and ads may be
                                        // touched.
                                        final Handler handler = new Handler();
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {

                                                // The loaded check runs again because the ad may
                                                // have been shown and replaced on the tap, or may
                                                // have finished loading during the wait.
                                                if (AppConfig.fbInterstitialAd != null && AppConfig.fbInterstitialAd.isAdLoaded()) {
                                                    AppConfig.count++;
                                                    SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit();
                                                    // Each time an ad is shown from here, adFlag in
                                                    // MY_PREFS is written as 0.
                                                    editor.putInt("adFlag", 0).apply();
                                                    dialogMain = loadingDialog;
                                                    AppConfig.fbInterstitialAd.show();
                                                    loadingDialog.dismiss();

                                                } else {

                                                    // With no loaded ad, a new load starts and the user
                                                    // simply returns to the list.
                                                    AppConfig.loadFbInterstitial(CountryListActivity.this);
                                                    loadingDialog.dismiss();
                                                }
                                            }
                                        };


                                        handler.postDelayed(runnable, 1500);



                                    }
                                });
                                // The dialog cannot be cancelled, so it closes only through OK,
                                // which always leads to the loading step.
                                builder.setCancelable(false);
                                builder.show();


                            }
                        });
                injector.with(R.id.imageView, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView imageView) {
                        // Glide loads the flag drawable resource id into the row's image view.
                        Glide.with(CountryListActivity.this).load(data.getImage()).into(imageView);
                    }
                });
            }
        }).attachTo(recyclerView);
        // Hands the filled list to the adapter so the rows are drawn.
        slimAdapter.updateData(data);
    }

    @Override
    protected void onDestroy() {
        // The banner holds this activity, so it is released with it.
        banner.destroy();
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }


}
