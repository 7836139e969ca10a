/* Stand-in for the Kwai sign-in SDK's platform check (see KwaiAuthAPI): no platform app is validated. */
package com.kwai.auth.utils;

import android.content.Context;

public class PlatformUtil {
    public static boolean isPlatformAppValidated(Context context, String platform) {
        return false;
    }
}
