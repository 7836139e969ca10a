package com.netease.gl.mkey.helper;

import android.content.Context;

/**
 * The choice to open the key at the app's start, and the tip and red dot that offer it.
 */
public interface IMkeyStartUpHelper {
    void closeStatUpShowTip(Context context);

    boolean getsIsInStartUp();

    boolean isInStartUpSpeedModel(Context context);

    boolean isNeedLauncherMkey(Context context);

    boolean isNeedShowRedDot(Context context);

    boolean isNeedShowTip(Context context);

    void setShowRedDot(Context context, boolean showRedDot);

    void setStatUpShowTip(Context context, boolean showTip);

    void setStatUpSpeedModel(Context context, boolean switchOn);

    void setsIsInStartUp(boolean sIsInStartUp);
}
