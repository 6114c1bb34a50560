/*
 * Checks that startWithAd starts its intent on every call but reports an interstitial, by
 * returning true, only once within the configured interval.
 */
package kms.quotes.gm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import kms.quotes.gm.Host;

public class ServiceHelperTest extends Host {

    @Test
    public void interstitialShowsOncePerInterval() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Clearing lastAdTime makes the first call count as the first ad. The interval is reset to
        // 0 in finally so that later tests are not throttled.
        ServiceHelper.lastAdTime = null;
        com.google.firebase.e.a.a().a("interstitial_interval", 60);
        try {
            assertTrue(ServiceHelper.startWithAd(activity, new Intent("first")));
            assertEquals("first", started().getAction());
            assertFalse(ServiceHelper.startWithAd(activity, new Intent("second")));
            assertEquals("second", started().getAction());
        } finally {
            com.google.firebase.e.a.a().a("interstitial_interval", 0);
        }
    }
}
