package com.quaritra.pixie;

import com.facebook.soloader.SoLoader;

/** Robolectric's stand-in for MainApplication: no Android native library loads on this JVM. */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
