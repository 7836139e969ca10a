/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.helper.compat;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Binders carried in bundles and intent extras. */
public class BundleCompat {

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getBinder(key);
    }

    public static IBinder getBinder(Intent intent, String key) {
        return intent == null ? null : getBinder(intent.getExtras(), key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
