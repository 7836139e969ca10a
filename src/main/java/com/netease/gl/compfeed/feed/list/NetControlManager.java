/*
 * Decides whether media may start playing on its own. It combines global settings from
 * GlobalSettingHelper, the current Wi-Fi state from NetworkUtil and, for the instance method, a
 * per-instance flag that allows playback on mobile data.
 */
package com.netease.gl.compfeed.feed.list;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.helper.GlobalSettingHelper;

public class NetControlManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    /**
     * False until enablePlayInMobile(true) is called, so a new instance allows mobile playback
     * only through the global setting or Wi-Fi.
     */
    private boolean canPlayInMobile;

    public NetControlManager(Context context) {
        this.mContext = context;
    }

    public void enablePlayInMobile(boolean canPlay) {
        this.canPlayInMobile = canPlay;
    }

    public boolean enablePlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The forbid setting is checked first and overrides the other three conditions, including
        // canPlayInMobile.
        if (GlobalSettingHelper.isForbidAutoPlay()) {
            return false;
        } else if (GlobalSettingHelper.isAutoPlayAll() || NetworkUtil.isWifi(mContext) || canPlayInMobile) {
            return true;
        }
        return false;
    }

    /**
     * This static check ignores both the forbid setting and any mobile flag. It returns true only
     * when autoplay-all is on or the device is on Wi-Fi.
     */
    public static boolean enablePlayVideo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39721, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!GlobalSettingHelper.isAutoPlayAll() && !NetworkUtil.isWifi(context)) {
            return false;
        }
        return true;
    }

}
