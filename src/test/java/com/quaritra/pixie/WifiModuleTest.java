/*
 * Robolectric tests for WifiModule.scanWifi, reached as JavaScript would reach it. Setup finds the
 * "WifiScanner" module among the started app's packages, gives the context a resumed activity and
 * starts one scan. Its callbacks record their first argument in successes or errors. Each test
 * then broadcasts the scan-results intent, after setting shadow WifiManager results, and checks
 * what the callbacks received.
 */
package com.quaritra.pixie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiModuleTest {

    private final List<Object> successes = new ArrayList<>();
    private final List<Object> errors = new ArrayList<>();
    private MainApplication app;
    private ReactApplicationContext context;
    private WifiModule module;

    /** JavaScript's WifiScanner.scanWifi, from the started app's packages. */
    @Before
    public void scanWifi() {
        // The cast needs Robolectric's application to be a MainApplication, such as
        // TestMainApplication.
        app = (MainApplication) RuntimeEnvironment.getApplication();
        context = new ReactApplicationContext(app);
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            // TurboReactPackage exposes its modules through a different lookup than
            // createNativeModules, so such packages are skipped.
            if (reactPackage instanceof TurboReactPackage) {
                continue;
            }
            for (NativeModule nativeModule : reactPackage.createNativeModules(context)) {
                // If several modules match, the last one wins. If none matches, module stays null
                // and setup fails at the scanWifi call.
                if (nativeModule.getName().equals("WifiScanner")) {
                    module = (WifiModule) nativeModule;
                }
            }
        }
        // Gives the context a current activity. scanWithoutActivityFails undoes this with
        // onHostDestroy.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        module.scanWifi(args -> successes.add(args[0]), args -> errors.add(args[0]));
    }

    private void broadcastResults(boolean updated) {
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, updated));
        // Robolectric queues the broadcast on the paused main looper, so idling runs the receivers
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ScanResult network(String ssid, String bssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        return result;
    }

    @Test
    public void scanReturnsNamedNetworksOnce() {
        // The network with an empty SSID is left out of the JSON. The second broadcast must not
        // call success again, so successes holds one string listing home then cafe in scan order.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                network("home", "b1"), network("", "b2"), network("cafe", "b3")));
        broadcastResults(true);
        broadcastResults(true);

        assertEquals(Arrays.asList("[{\"SSID\":\"home\",\"BSSID\":\"b1\"},"
                + "{\"SSID\":\"cafe\",\"BSSID\":\"b3\"}]"), successes);
        assertEquals(0, errors.size());
    }

    @Test
    public void scanWithoutUpdatedResultsFails() {
        // EXTRA_RESULTS_UPDATED false makes the module report "Scan Failed" through the error
        // callback.
        broadcastResults(false);

        assertEquals(Arrays.asList("Scan Failed"), errors);
        assertEquals(0, successes.size());
    }

    @Test
    public void scanWithoutActivityFails() {
        context.onHostDestroy();
        // A second scan on the same module, now without an activity, must give exactly one error;
        // its message is not checked.
        module.scanWifi(args -> successes.add(args[0]), args -> errors.add(args[0]));

        assertEquals(1, errors.size());
    }
}
