/*
 * Builds tracking events for the scan-failure popup and sends them to the service log SDK's event
 * tracker, one helper for a click and one for an exposure, both built the same way. Each turns the
 * optional failure details into a JSON attribute object, serializes it to a string and passes it
 * along with the game alias. An exception thrown while building or sending is printed and not
 * rethrown to the caller.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.log;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

/**
 * cps 日志
 */
public class ScanCpsLogHelper {


    /**
     * 扫码失败弹窗点击
     *
     * @param game_alias
     * @param qrcode_style
     */
    public static void clk_mkey_scan_qrcode_fail_popups(String game_alias, String qrcode_style, String qrcode_fail_reason, String scan_qrcode_channel_list) {
        try {
            JsonObject jsonObject = new JsonObject();
            // TextUtils.isEmpty is true for both null and "", so an absent detail leaves its key
            // out of the JSON rather than sending a blank value.
            if (!TextUtils.isEmpty(qrcode_style)) {
                jsonObject.addProperty(Util.d(""), qrcode_style);
            }
            if (!TextUtils.isEmpty(qrcode_fail_reason)) {
                jsonObject.addProperty(Util.d(""), qrcode_fail_reason);
            }
            if (!TextUtils.isEmpty(scan_qrcode_channel_list)) {
                jsonObject.addProperty(Util.d(""), scan_qrcode_channel_list);
            }
            // game_alias is passed as given, with no emptiness check, unlike the attribute fields.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), game_alias, Util.d(""), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码失败弹窗曝光
     *
     * @param game_alias
     * @param qrcode_style
     */
    public static void exposure_mkey_scan_qrcode_fail_popups(String game_alias, String qrcode_style, String qrcode_fail_reason, String scan_qrcode_channel_list) {
        try {
            JsonObject jsonObject = new JsonObject();
            if (!TextUtils.isEmpty(qrcode_style)) {
                jsonObject.addProperty(Util.d(""), qrcode_style);
            }
            if (!TextUtils.isEmpty(qrcode_fail_reason)) {
                jsonObject.addProperty(Util.d(""), qrcode_fail_reason);
            }
            if (!TextUtils.isEmpty(scan_qrcode_channel_list)) {
                jsonObject.addProperty(Util.d(""), scan_qrcode_channel_list);
            }
            // With all three details empty, the attributes still go out as the string "{}".
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), game_alias, Util.d(""), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
