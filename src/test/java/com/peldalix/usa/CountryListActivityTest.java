/*
 * Drives CountryListActivity: it checks the 21-row list, then taps the first row twice, first with
 * no interstitial and then with one the first pass left loaded. Each tap raises the code dialog,
 * and OK swaps it for a loading dialog that must be gone 1.5 s later. The "adFlag" preference and
 * the interstitial's loaded state then tell whether an ad was shown.
 */
package com.peldalix.usa;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    /** Taps the first row, checks the code dialog, presses OK and waits out the loading dialog. */
    private static Dialog tapFirstRowAndPressOk(RecyclerView recyclerView) {
        recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
        AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // "+20" belongs to Egypt, which the test expects in the first row.
        assertEquals("Country Code : +20", ((TextView) codeDialog.findViewById(android.R.id.message)).getText().toString());
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work OK posted to the main looper, so the loading dialog is up before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && loading != codeDialog);
        // Advances the paused clock by 1500 ms; the loading dialog must have closed within that
        // window, and any loads the stubs posted run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return loading;
    }

    @Test
    public void listsCountriesAndTapShowsCodeThenLoadingThenInterstitial() {
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(21, recyclerView.getAdapter().getItemCount());
        // Rows are read only after the main looper idles, once the RecyclerView has laid out its
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Egypt", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.nameTextView)).getText().toString());

        // The interstitial is a shared static that other tests may leave loaded; clearing it makes
        // the first tap find no ad.
        AppConfig.fbInterstitialAd = null;
        Dialog loading = tapFirstRowAndPressOk(recyclerView);
        // -1 is the default passed to getInt, so this proves "adFlag" was never written when no ad
        // could be shown.
        assertEquals(-1, list.getSharedPreferences("MY_PREFS", 0).getInt("adFlag", -1));
        assertFalse(loading.isShowing());

        // The first pass has by now filled AppConfig with an interstitial whose stub load ran
        // during the helper's idles.
        assertTrue(AppConfig.fbInterstitialAd.isAdLoaded());
        loading = tapFirstRowAndPressOk(recyclerView);
        assertFalse(loading.isShowing());
        // Showing the ad writes "adFlag" as 0, and the stub's show() clears its loaded flag.
        assertEquals(0, list.getSharedPreferences("MY_PREFS", 0).getInt("adFlag", -1));
        assertFalse(AppConfig.fbInterstitialAd.isAdLoaded());
    }
}
