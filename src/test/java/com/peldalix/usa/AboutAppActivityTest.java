/*
 * Checks the about flow end to end: the about card on MainActivity opens AboutAppActivity, and its
 * rate card starts an activity only when some activity resolves the market details link for this
 * package.
 */
package com.peldalix.usa;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    @Test
    public void aboutCardOpensAboutAndRateOpensStoreOnlyWhenOneIsInstalled() {
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.aboutCard).performClick();
        // The about screen is built from the exact intent MainActivity started, so any extras that
        // intent carries reach it.
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.rateCardView).performClick();
        // Nothing is registered yet to handle the market link, so the tap must start nothing.
        assertNull(shadowOf(about).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.peldalix.usa"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a fake store activity for exactly this intent, so the package manager now
        // resolves the market link.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(market, store);
        about.findViewById(R.id.rateCardView).performClick();
        // Only the data URI is compared, so the check holds whatever component, flags or extras
        // the started intent carries.
        assertEquals(market.getData(), shadowOf(about).getNextStartedActivity().getData());
    }
}
