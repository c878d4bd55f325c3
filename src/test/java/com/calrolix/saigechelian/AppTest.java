/*
 * Shared setup for the Robolectric tests: before each test it points resourceBaseUrl at the URL
 * that VendorServer.start returned, and makes AsyncTask work run synchronously on the test thread.
 * Helpers let a test choose a server, store a user and read views; idle() then delivers the tasks'
 * results.
 */
package com.calrolix.saigechelian;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calrolix.saigechelian.common.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

import vendor.VendorServer;

import static org.robolectric.Shadows.shadowOf;

/** Points the app at the stand-in from stubs/, started once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static so the server is started once for all test classes in the JVM and then reused.
     */
    protected static String base;

    @Before
    public void pointAtStandIn() throws Exception {
        if (base == null) {
            base = VendorServer.start(0);
        }
        // Reset before every test because tests may change the static AppConfig.
        AppConfig.resourceBaseUrl = base;
        // Background work runs at once; its result still comes in a later post on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                // Running the command inline means the HTTP call and the parsing finish before
                // execute returns.
                command.run();
            }
        });
    }

    protected static void idle() {
        // Runs the queued main-looper posts, onPostExecute among them; without it the views never
        // see loaded data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void choose(String server) {
        AppConfig.serverName = server;
        // Mirrors what a server pick does to serverName and api; serverPrefix is left as it was.
        AppConfig.api = base + server + "/";
    }

    protected static void storeUser(String json) {
        // commit writes synchronously, so UserUtils.getUser reads the user at once; mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user", json).commit();
    }

    protected static TextView view(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return view(activity, id).getText().toString();
    }
}
