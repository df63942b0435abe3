/*
 * Starts the app through SplashActivity as a launcher would and checks MainActivity. It covers the
 * home card, the banner, the interstitial and the "all" topic, then the country popup shown by its
 * card and hidden by OK or by back. It also covers the maker-specific auto-start prompt, which
 * needs both the maker and its settings screen. startApp is reused by the other test classes. The
 * @Before step clears the static interstitial so each test begins without a ready ad.
 */
package com.peldalix.usa;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The maker's auto-start settings screen; registering it in the package manager is what lets
     * the prompt appear in these tests.
     */
    private static final ComponentName XIAOMI_SCREEN = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

    @Before
    public void noReadyAd() {
        AppConfig.fbInterstitialAd = null;
    }

    /**
     * Asserts that the splash finished and targeted MainActivity, then builds MainActivity from
     * that same intent.
     */
    static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void startShowsHomeWithBannerInterstitialAndTopic() {
        MainActivity main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.card1).getVisibility());
        // The stub banner is an empty AdView, so its presence as the first child shows the banner
        // was added.
        assertTrue(((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // isAdLoaded turns true only after the stub's load task, posted to the main looper, has
        // run.
        assertTrue(AppConfig.fbInterstitialAd.isAdLoaded());
        // The stub messaging singleton keeps subscribed topics in a set, so this only checks that
        // "all" was subscribed at some point.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all"));
    }

    @Test
    public void countryPopupTakesPickAndHidesOnOkAndBack() {
        MainActivity main = startApp();
        View group = main.findViewById(R.id.filterGroup);
        // The popup group starts hidden and is shown by the country card.
        assertEquals(View.GONE, group.getVisibility());
        main.findViewById(R.id.countryCard).performClick();
        assertEquals(View.VISIBLE, group.getVisibility());
        ((CountryCodePicker) main.findViewById(R.id.ccp)).setCountryForNameCode("EG");
        // Picking Egypt fills the popup text as name followed by the code in parentheses: "Egypt
        // (+20)".
        assertEquals("Egypt (+20)", ((EditText) main.findViewById(R.id.popuptxt)).getText().toString());
        main.findViewById(R.id.okbtn).performClick();
        assertEquals(View.GONE, group.getVisibility());

        main.findViewById(R.id.countryCard).performClick();
        // With the popup open, back only hides it and leaves the activity running; the second back
        // then finishes it.
        main.onBackPressed();
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void autoStartPromptOpensMakersScreenOrIsNeverShownAgain() {
        // Both the maker name and the registered screen are set; the next test shows that either
        // one alone gives no prompt.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(XIAOMI_SCREEN);
        MainActivity main = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Auto Start Permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start the registered maker screen, after which isGranted()
        // returns an empty string.
        assertEquals(XIAOMI_SCREEN, shadowOf(main).getNextStartedActivity().getComponent());
        assertEquals("", main.isGranted());

        // A second start shows a fresh prompt, so the positive answer stored no lasting choice.
        startApp();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button stores "yes" under "option" in the default preferences.
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(main).getString("option", ""));
        // Resetting drops the last recorded dialog, so null afterwards means this start showed
        // none.
        ShadowAlertDialog.reset();
        startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noAutoStartPromptWithoutTheScreenOrForOtherMakers() {
        // The maker is "vivo" but no settings screen is registered, so no prompt.
        ShadowBuild.setManufacturer("vivo");
        startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The screen is registered but the maker is "samsung", which again gives no prompt.
        ShadowBuild.setManufacturer("samsung");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(XIAOMI_SCREEN);
        startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
