package com.quaritra.pixie;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper initialization entry point; this implementation is a no-op.
 */
public class ReactNativeFlipper {
  /**
   * Both arguments are ignored; calling this has no effect.
   */
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
