/*
 * Declares the abstract Java side of a React Native module with two JavaScript-callable methods,
 * one taking a string and one a ReadableMap; a concrete subclass supplies both bodies.
 */
package com.netease.cloudmusic.rn.modules.rpc;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeRpcSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {

  public NativeRpcSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @DoNotStrip
  @ReactMethod
  public abstract void dispatchJson(String action);

  @DoNotStrip
  @ReactMethod
  public abstract void dispatch(ReadableMap push);
}
