/*
 * Lets React Native JavaScript scan for Wi-Fi networks through the module name WifiScanner.
 * scanWifi registers a new WifiReceiver on the current activity and starts a scan. The later
 * scan-results broadcast makes that receiver unregister itself and answer through the callbacks it
 * was given, with either a JSON string or an error message.
 */
package com.quaritra.pixie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiModule extends ReactContextBaseJavaModule {

    private WifiManager wifiManager;

    private static ReactApplicationContext reactContext;

    WifiModule(ReactApplicationContext context) {
        super(context);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The scan results come back asynchronously through the receiver, not from this method.
     * Without a current activity there is nothing to register the receiver on, so the error
     * callback is invoked at once.
     */
    @ReactMethod
    public void scanWifi(Callback successCallback, Callback errorCallback) {
        try {
            if (getCurrentActivity() == null) {
                errorCallback.invoke("No Activity");
                return;
            }
            BroadcastReceiver wifiReceiver = new WifiReceiver(wifiManager, successCallback, errorCallback);
            // The receiver is registered before the scan starts so that the results broadcast
            // cannot arrive before anything is listening for it.
            getCurrentActivity().registerReceiver
                    (wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
        } catch (IllegalViewOperationException e) {
            errorCallback.invoke(e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "WifiScanner";
    }

    class WifiReceiver extends BroadcastReceiver {

        private Callback successCallback;
        private Callback errorCallback;
        private WifiManager wifiManager;

        public WifiReceiver(WifiManager wifiManager, Callback successCallback, Callback errorCallback) {
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
            this.wifiManager = wifiManager;
        }

        @Override
        public void onReceive(Context c, Intent intent) {

            // Unregistering first means each receiver handles only one broadcast, so each scanWifi
            // call answers through its callbacks once.
            c.unregisterReceiver(this);

            try {

                List<ScanResult> results = this.wifiManager.getScanResults();
                JSONArray wifiArray = new JSONArray();
                // When this extra is false the scan produced no fresh results, so the error
                // callback reports Scan Failed instead of returning older scan results.
                boolean updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);

                if (updated) {
                    for (ScanResult scanResult : results) {
                        JSONObject wifiObject = new JSONObject();
                        // Entries with an empty SSID are left out of the array. For example, three
                        // results where one has an empty SSID produce a two-element array.
                        if (!scanResult.SSID.equals("")) {
                            try {
                                wifiObject.put("SSID", scanResult.SSID);
                                wifiObject.put("BSSID", scanResult.BSSID);
                            } catch (JSONException e) {
                                errorCallback.invoke(e.getMessage());
                                return;
                            }

                            wifiArray.put(wifiObject);
                        }
                    }

                    successCallback.invoke(wifiArray.toString());
                } else {
                    errorCallback.invoke("Scan Failed");
                }
            } catch (IllegalViewOperationException e) {
                errorCallback.invoke(e.getMessage());
            }
        }

    }
}
