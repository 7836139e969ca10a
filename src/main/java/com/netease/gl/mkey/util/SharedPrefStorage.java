/*
 * Typed put/get wrappers over the config store returned by
 * Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig(). Each call looks that store up again, so an
 * instance keeps no state of its own and the constructor's Context is not stored. The getters
 * catch ClassCastException, which arises when a key holds a value of another type, and then return
 * either null or the caller's default.
 */
package com.netease.gl.mkey.util;

import android.content.Context;

import com.netease.gl.mkey.Sdks;

public class SharedPrefStorage {

  public SharedPrefStorage(Context context) {}

  /**
   * Key names for the store; the two SAFE_MODE constants end in an underscore, unlike the rest.
   */
  public static final class Key {

    public static final String KEY_PRIVACY_UPDATE_TIME = "privacy_update_time";

    public static final String QR_CODE_MULTI_PICK_URS = "qr_code_multi_pick_urs";

    public static final String KEY_INSTRUCTION_TIP = "instruction_tip";

    public static final String REQUEST_PERMISSION_EVER = "request_permission_ever";

    public static final String EKEY_ACTIVATIONED_EVER = "ekey_activation_ever";

    public static final String SHOW_CHANGE_MOBILE_HINT = "show_change_mobile_hint";

    public static final String SAFE_MODE_MAIN_ACCOUNT = "safe_mode_main_account_";
    public static final String SAFE_MODE_ACCOUNT = "safe_mode_account_";
    public static final String ROLE_OFFLINE_ACCOUNT = "role_offline_account";
    public static final String ROLE_OFFLINE_MAIN_ACCOUNT = "role_offline_main_account";


  }

  public void putString(String key, String value) {

    Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().put(key, value);
  }

  public String getString(String key) {
    String storedValue = null;

    try {
      // Missing keys give the null default; a ClassCastException also leaves storedValue null, so
      // callers must handle null.
      storedValue = Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().getStringBlock(key, null);
    } catch (ClassCastException e) {
    }
    return storedValue;
  }

  public void putBoolean(String key, boolean value) {

    Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().put(key, value);
  }

  public Boolean getBoolean(String key) {
    Boolean storedValue = null;
    try {
      // Boolean.TRUE.equals turns a null result into false, so a missing key reads as false; a
      // ClassCastException skips this assignment and the method returns null.
      storedValue = Boolean.TRUE.equals(Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().getBooleanBlock(key, false));
    } catch (ClassCastException e) {
    }
    return storedValue;
  }

  public void putInt(String key, int value) {

    Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().put(key, value);
  }

  public Integer getInt(String key, int defaultValue) {
    Integer storedValue = null;
    try {
      storedValue = Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().getIntBlock(key, defaultValue);
      // A null result is replaced by defaultValue; a ClassCastException, though, returns null
      // rather than the default.
      if (storedValue == null) {
        storedValue = defaultValue;
      }
    } catch (ClassCastException e) {
    }
    return storedValue;
  }

  public void putLong(String key, long value) {

    Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().put(key, value);
  }

  public Long getLong(String key, long defaultValue) {

    Long storedValue = null;
    try {
      storedValue = Sdks.INSTANCE.getServiceCacheSdk().getMKeyConfig().getLongBlock(key, defaultValue);
      if (storedValue == null) {
        storedValue = defaultValue;
      }
    } catch (ClassCastException e) {
      // Unlike getInt, a type mismatch here returns defaultValue, so this method never returns
      // null.
      storedValue = defaultValue;
    }

    return storedValue;
  }
}
