/*
 * Stand-in for ReanimatedPackage, the React package of the npm package react-native-reanimated, whose Android part an app builds
 * from node_modules (no Maven registry serves it). Not in this build: the package registers no native
 * module and no view manager, so pages that use its components get React Native's unknown-view error.
 */
package com.swmansion.reanimated;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReanimatedPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
