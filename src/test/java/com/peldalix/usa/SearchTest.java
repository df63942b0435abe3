/*
 * Covers SearchNumberActivity as opened from three home cards, and SearchDetailActivity. card2
 * sets the title and hint seen in the first test and leads to a detail screen for the picked code
 * and number. card3 only answers with a toast, and an empty number is refused. The detail label is
 * checked for all 21 codes, for a missing code and for an unknown one. The last test checks that a
 * ready interstitial is shown and replaced on search, and that banner and native ad views fill
 * both screens.
 */
package com.peldalix.usa;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.ndroid.CoolEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Clears the static interstitial shared by all tests, so each one starts without a ready ad.
     */
    @Before
    public void noReadyAd() {
        AppConfig.fbInterstitialAd = null;
    }

    /**
     * Starts the app, taps the card and builds the search screen from the intent MainActivity
     * started, so the card's extras reach it.
     */
    private static SearchNumberActivity openFromCard(int cardId) {
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(cardId).performClick();
        return Robolectric.buildActivity(SearchNumberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds the detail screen directly with number "5551234"; a null code leaves the
     * "countryCode" extra out to reach the default branch.
     */
    private static SearchDetailActivity detail(String countryCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("number", "5551234");
        if (countryCode != null) {
            intent.putExtra("countryCode", countryCode);
        }
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    private static String label(SearchDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.countryTextView)).getText().toString();
    }

    @Test
    public void searchCardLeadsToDetailOfPickedCodeAndNumber() {
        SearchNumberActivity search = openFromCard(R.id.card2);
        assertEquals("بحث", ((TextView) search.findViewById(R.id.searchTextView)).getText().toString());
        CoolEditText number = search.findViewById(R.id.editText);
        assertEquals("بحث برقم الهاتف", number.getHint().toString());
        AwesomeSpinner spinner = search.findViewById(R.id.mySpinner);
        // The spinner starts on "+966"; item 0 of its list is "+20", as the detail number below
        // shows.
        assertEquals("+966", spinner.getText().toString());
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        number.setText("1001234");
        search.findViewById(R.id.searchButton).performClick();

        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The code and the number are joined with no separator: "+20" + "1001234" gives
        // "+201001234".
        assertEquals("+201001234", ((TextView) detail.findViewById(R.id.numberTextView)).getText().toString());
        // The " 10003" suffix does not come from the number typed, since detail() passes "5551234"
        // and gets the same suffix.
        assertEquals("Egypt EG 10003", label(detail));
    }

    @Test
    public void emptyNumberIsRefused() {
        SearchNumberActivity search = openFromCard(R.id.card1);
        // The number field is left empty, so the search gives a toast and starts no activity.
        search.findViewById(R.id.searchButton).performClick();
        assertEquals("Please enter Number!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void blockCardSaysNotFound() {
        SearchNumberActivity search = openFromCard(R.id.card3);
        assertEquals("حجب", ((TextView) search.findViewById(R.id.searchTextView)).getText().toString());
        CoolEditText number = search.findViewById(R.id.editText);
        assertEquals("ادخل رقم الهاتف", number.getHint().toString());
        number.setText("1001234");
        search.findViewById(R.id.searchButton).performClick();
        // On the card3 screen, a number gives a toast and starts nothing, as the assertions below
        // show.
        assertEquals("غير موجود", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void detailLabelsEveryCodeAndFallsBack() {
        // The codes pair with the labels by index; both arrays hold 21 entries.
        String[] codes = {"+20", "+213", "+249", "+964", "+212", "+966", "+967", "+963", "+216", "+252", "+962",
                "+971", "+218", "+961", "+968", "+965", "+222", "+974", "+973", "+253", "+269"};
        String[] labels = {"Egypt EG", "Algeria AL", "Sudan SU", "Iraq IR", "Morocco MO", "Saudia SA", "Yemen YE",
                "Syria SY", "Tunisia TU", "Somalia SO", "Jordon JO", "UAE UA", "Libya LI", "Lebanon LE", "Oman OM",
                "Kuwait KU", "Mauritania MA", "Qatar QA", "Bahrain BA", "Djibouti DJ", "Comoros CO"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(labels[i] + " 10003", label(detail(codes[i])));
        }
        // With no code extra, the label is the Saudi one, the same country as the spinner's
        // default "+966".
        assertEquals("Saudia SA 10003", label(detail(null)));
        // A code outside the list gives plain "Unknown", with no " 10003" suffix.
        assertEquals("Unknown", label(detail("+1")));
    }

    @Test
    public void adsFillSearchAndDetailScreensAndReadyInterstitialIsShownThenReloaded() {
        SearchNumberActivity search = openFromCard(R.id.card1);
        // The ad loaded while the app started and is kept here to check its state after the
        // search.
        InterstitialAd shown = AppConfig.fbInterstitialAd;
        assertTrue(shown.isAdLoaded());
        ((CoolEditText) search.findViewById(R.id.editText)).setText("1");
        search.findViewById(R.id.searchButton).performClick();
        // The stub's show() clears loaded, so false here means the search showed this ad.
        assertFalse(shown.isAdLoaded());
        // A different object in AppConfig means a new interstitial was created to replace the one
        // just shown.
        assertNotSame(shown, AppConfig.fbInterstitialAd);
        assertEquals(0, search.getSharedPreferences("MY_PREFS", 0).getInt("adFlag", -1));

        assertTrue(((ViewGroup) search.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // The stub native ad has no content, but a CardView must still be placed first in the
        // container on both screens.
        assertTrue(((ViewGroup) search.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof CardView);
        assertTrue(((ViewGroup) detail("+20").findViewById(R.id.native_ad_container)).getChildAt(0) instanceof CardView);
    }
}
