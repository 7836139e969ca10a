/*
 * Supplies a TurboModule manager delegate that React Native builds through the nested Builder. It
 * adds a one-time native library load and two JNI-backed methods on top of the package-based base
 * delegate.
 */
package com.netease.cloudmusic.rn.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

import com.facebook.soloader.SoLoader;

public class CommonTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {
    /**
     * Static, so every delegate instance sees that the library was already loaded; volatile makes
     * the write visible to other threads.
     */
    private static volatile boolean sIsSoLibraryLoaded;

    protected CommonTurboModuleManagerDelegate(ReactApplicationContext reactContext, List<ReactPackage> packages) {
        super(reactContext, packages);
    }

    @Override
    protected void maybeLoadOtherSoLibraries() {
        // Loads rtn_common_turbo_module through SoLoader the first time; after any call has set
        // the flag, later calls skip the load.
        synchronized(this) {
            if (!sIsSoLibraryLoaded) {
                SoLoader.loadLibrary("rtn_common_turbo_module");
                sIsSoLibraryLoaded = true;
            }
        }
    }

    native boolean canCreateTurboModule(String moduleName);

    @Override
    protected native HybridData initHybrid();

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
        @Override
        protected CommonTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
            // Lets React Native's instance setup create this subclass instead of the base
            // delegate.
            return new CommonTurboModuleManagerDelegate(context, packages);
        }
    }
}
