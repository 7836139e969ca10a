/*
 * Builds analytics events for the beauty editing panel and sends each one through the event
 * tracker on Sdks.serviceLogSdk. Each log method fills an IEventTracker.MapBuilder and calls
 * trackEvent. Most of them first serialize a JSONObject of parameters and store that text as a
 * single builder entry. The only shared state is beautyContainerShowTime:
 * setBeautyContainerShowTime records it, and three click methods subtract it from the current time
 * to report elapsed seconds, so it must be set when the panel is shown. Every log method except
 * logClkPubEditFunctionBeauty catches and prints its own exceptions.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FaceunityBeautyData;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class VideoEditBeautyLogHelper {

    /**
     * Static and null by default; PatchProxy reads it at the start of every log method to decide
     * whether a patch replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void logClkPubEditFunctionBeauty(String flipEnable, String rhfz) {
        // When PatchProxy reports the call as supported, a patch has handled it and the logging
        // below is skipped; every log method in this class opens with this guard.
        if (PatchProxy.proxy(new Object[]{flipEnable, rhfz}, null, changeQuickRedirect, true, 122233, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both arguments go straight into the builder with no JSON wrapping and no try/catch, so
        // any exception from the tracker reaches the caller.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), flipEnable);
        builder.putWithoutEmpty(Util.d(""), rhfz);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Each float is turned into text with String.valueOf, so 0.5f is sent as "0.5"; no range check
     * is applied.
     */
    public static final void logClkPubEditFunctionBeautyInterface(float beautyLevel, float brightLevel, float skinlevel) {
        if (PatchProxy.proxy(new Object[]{new Float(beautyLevel), new Float(brightLevel), new Float(skinlevel)}, null, changeQuickRedirect, true, 122234, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), String.valueOf(beautyLevel));
            extMap.put(Util.d(""), String.valueOf(brightLevel));
            extMap.put(Util.d(""), String.valueOf(skinlevel));
            // The whole JSON object becomes one string value in the builder, which nests all three
            // levels under a single entry.
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            // Any exception from building the JSON or tracking is printed and dropped, so the
            // caller never sees a failure.
            e.printStackTrace();
        }
    }

    /**
     * Reports a material pick together with the whole seconds elapsed since the panel was shown. A
     * null or empty id or name is sent as "", so those entries are always present.
     */
    public static final void logClkPubEditFunctionMaterialInterface(String beautyPartId, int materialPosition, String materialname) {
        if (PatchProxy.proxy(new Object[]{beautyPartId, new Integer(materialPosition), materialname}, null, changeQuickRedirect, true, 122241, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            // These two entries are fixed and are the same on every call, whatever the arguments
            // are.
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyPartId) ? "" : beautyPartId);
            extMap.put(Util.d(""), String.valueOf(materialPosition));
            // The name is replaced with "" before it is put. org.json's put removes the key when
            // the value is null, so without this the entry would disappear instead of being empty.
            String materialName = "";
            if (!TextUtils.isEmpty(materialname)) {
                materialName = materialname;
            }
            extMap.put(Util.d(""), materialName);
            // seconds since the beauty panel was shown, never negative
            long value = (System.currentTimeMillis() - getBeautyContainerShowTime()) / 1000;
            // Integer division truncates, so a show time of 10,000 ms and a current time of 12,500
            // ms give 2. If the show time was never set, it stays 0 and the result is seconds
            // since the epoch. A show time more than a second in the future is reported as 0.
            extMap.put(Util.d(""), String.valueOf(value >= 0 ? value : 0));
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as the material click, but without the two fixed entries. The
     * elapsed-seconds value is computed and clamped the same way.
     */
    public static final void logClkPubEditFunctionModelInterface(String beautyPartId, int chosePosition, String materialname) {
        if (PatchProxy.proxy(new Object[]{beautyPartId, new Integer(chosePosition), materialname}, null, changeQuickRedirect, true, 122236, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyPartId) ? "" : beautyPartId);
            extMap.put(Util.d(""), String.valueOf(chosePosition));
            String materialName = "";
            if (!TextUtils.isEmpty(materialname)) {
                materialName = materialname;
            }
            extMap.put(Util.d(""), materialName);
            long value = (System.currentTimeMillis() - getBeautyContainerShowTime()) / 1000;
            extMap.put(Util.d(""), String.valueOf(value >= 0 ? value : 0));
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logClkPubEditFunctionModelInterfaceCustomize(FaceunityBeautyData beauty, int materialColors) {
        // A null beauty returns before anything is logged, so the getters below can be called
        // without null checks.
        if (PatchProxy.proxy(new Object[]{beauty, new Integer(materialColors)}, null, changeQuickRedirect, true, 122238, new Class[]{FaceunityBeautyData.class, Integer.TYPE}, Void.TYPE).isSupported || beauty == null) {
            return;
        }
        try {
            // Both text values come from getText, so the first and third entries carry the same
            // string, each defaulted to "" when empty.
            String text = beauty.getText();
            String text2 = beauty.getText();
            float progress = beauty.getProgress();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), TextUtils.isEmpty(text) ? "" : text);
            extMap.put(Util.d(""), String.valueOf(materialColors));
            if (TextUtils.isEmpty(text2)) {
                text2 = "";
            }
            extMap.put(Util.d(""), text2);
            // Progress is sent as a float string, for example 0.75f becomes "0.75".
            extMap.put(Util.d(""), String.valueOf(progress));
            long value = (System.currentTimeMillis() - getBeautyContainerShowTime()) / 1000;
            extMap.put(Util.d(""), String.valueOf(value >= 0 ? value : 0));
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An exposure event with no elapsed time. Each string argument defaults to "" when null or
     * empty, next to two fixed entries.
     */
    public static final void logExposurePubEditFunctionMaterialInterface(String beautyPartId, String materialname, String beautyPosition) {
        if (PatchProxy.proxy(new Object[]{beautyPartId, materialname, beautyPosition}, null, changeQuickRedirect, true, 122239, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyPartId) ? "" : beautyPartId);
            extMap.put(Util.d(""), TextUtils.isEmpty(materialname) ? "" : materialname);
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyPosition) ? "" : beautyPosition);
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int intensity and the float index are stringified, so 3 and 1.0f become "3" and "1.0";
     * the two strings default to "".
     */
    public static final void logExposurePubEditFunctionModelInterfaceCustomize(String beautyPosition, int intensity, String beautyName, float beautylogindex) {
        if (PatchProxy.proxy(new Object[]{beautyPosition, new Integer(intensity), beautyName, new Float(beautylogindex)}, null, changeQuickRedirect, true, 122237, new Class[]{String.class, Integer.TYPE, String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyPosition) ? "" : beautyPosition);
            extMap.put(Util.d(""), String.valueOf(intensity));
            extMap.put(Util.d(""), TextUtils.isEmpty(beautyName) ? "" : beautyName);
            extMap.put(Util.d(""), String.valueOf(beautylogindex));
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments; every key and value in the payload is fixed.
     */
    public static void logFilterButtonExpose() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), Util.d(""));
            extMap.put(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logexposurePubEditFunctionModelInterface(String beautyPart, int beauty, String id) {
        if (PatchProxy.proxy(new Object[]{beautyPart, new Integer(beauty), id}, null, changeQuickRedirect, true, 122235, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject extMap = new JSONObject();
            // Unlike the other methods, beautyPart and id are put without an empty check. Because
            // org.json's put removes a key when its value is null, a null argument drops that
            // entry instead of sending "".
            extMap.put(Util.d(""), beautyPart);
            extMap.put(Util.d(""), String.valueOf(beauty));
            extMap.put(Util.d(""), id);
            builder.putWithoutEmpty(Util.d(""), extMap.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wall-clock milliseconds of the last panel show, 0 until set. It is read by the three click
     * methods that report elapsed seconds and is never cleared by this class.
     */
    private static long beautyContainerShowTime = 0;

    /**
     * The value must be on the same time base as System.currentTimeMillis(), because readers
     * subtract it from that clock.
     */
    public static void setBeautyContainerShowTime(long beautyContainerShowTime) {
        VideoEditBeautyLogHelper.beautyContainerShowTime = beautyContainerShowTime;
    }

    public static long getBeautyContainerShowTime() {
        return beautyContainerShowTime;
    }
}
