/*
 * Base class of the Robolectric tests. Its static block starts the photo server once per JVM,
 * before any test in a subclass runs. The helpers launch activities from explicit intents, pop the
 * intents the app started, poll for asynchronous results, read text views and search analytics log
 * lines.
 */
package kms.quotes.gm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.BooleanSupplier;

import photoserver.PhotoServer;

// The host's part: the photo-server stand-in, and the activities the app starts, started as Android would.
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected final Context context = RuntimeEnvironment.getApplication();

    static {
        try {
            // The photo folder comes from the photos system property, else stubs/photos. A failure
            // is rethrown, so loading Host fails with ExceptionInInitializerError and no test runs
            // without a server.
            PhotoServer.start(new File(System.getProperty("photos", "stubs/photos")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity launcher() throws Exception {
        return launch(context.getPackageManager().getLaunchIntentForPackage("kms.quotes.gm"));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit; setup()
        // takes the activity through create, start, resume and visible.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one,
        // or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks up to 500 times with 10 ms sleeps, about five seconds. Each round idles the main
        // looper so that posted results such as image deliveries and toasts run.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static boolean logged(String message) {
        // Matches by prefix, e.g. "screen Gallery".
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(message));
    }
}
