/*
 * Sends start-up tracker events built from static fields that other code fills in. logOpenApp and
 * logMkeyQuickstartResult each report at most once through their own static flags.
 * logHotfixBlockTime reports every time it is called.
 */
package com.netease.gl.app.log;

import android.content.Context;

import com.netease.gl.app.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class AppStartLogHelper {

    private static boolean hasSend = false;
    private static boolean hasSendMkeyQuickstartResult = false;

    /**
     * Each time stays 0 until it is set elsewhere and is sent as its decimal string, so an unset
     * value reports "0".
     */
    public static long sAppOpenStartTime=0l;
    public static long sAppOpenEndTime=0l;
    public static long sAppBlockTime=0l;

    public static void logOpenApp() {
        if (hasSend) {
            return;
        }
        // The flag is set before the event is built, so later calls return early even if building
        // or sending this one throws.
        hasSend = true;
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), sAppOpenStartTime + "");
        builder.put(Util.d(""), sAppOpenEndTime + "");
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

    public static void logHotfixBlockTime() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), sAppBlockTime + "");
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""),
                        builder.build());
    }

    public static void logMkeyQuickstartResult(Context context){
        if(hasSendMkeyQuickstartResult){
            return;
        }
        hasSendMkeyQuickstartResult = true;
        // There are four outcomes, each with its own attribute set: the privacy check fails, the
        // key is not activated, the key is activated in the start-up speed model, or the key is
        // activated without it.
        if(Sdks.getServicePrivacySdk().check()){
            if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                if(Sdks.compMKeySdk.mkeyStartUpHelper().isInStartUpSpeedModel(context)){
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(
                            ""), Util.d(""), Util.d(""));
                }else{
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(
                            ""), Util.d(""), Util.d(""));
                }
            }else{
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(
                        ""), Util.d(""), Util.d(""));
            }
        }else{
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(
                    ""), Util.d(""), Util.d(""));
        }
    }
}
