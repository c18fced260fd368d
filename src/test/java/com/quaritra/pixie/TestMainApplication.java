package com.quaritra.pixie;

import com.facebook.soloader.SoLoader;

/** MainApplication for Robolectric, where no native library loads. */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        // Must run before super.onCreate(), so its SoLoader.init loads no native libraries.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
