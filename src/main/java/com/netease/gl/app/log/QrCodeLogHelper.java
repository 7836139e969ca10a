/*
 * Records QR-code and password-popup interactions in two styles: trackEventWithAttributes for a
 * single key and value, or a full attribute map for several values. The string constants are
 * attribute values: a location for the save button and a source for the QR code, with "1" and "2"
 * reused in both pairs. None of these calls is wrapped in try/catch, so any exception thrown by
 * the tracker reaches the caller.
 */
package com.netease.gl.app.log;

import com.netease.gl.app.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class QrCodeLogHelper {

    /**
     * Location values are meant for logClkSaveQrCode; the QR_CODE_FROM_* values are meant for the
     * qrCodeFrom parameters.
     */
    public final static String CLK_QR_CODE_LOCATION_FROM_HOMEPAGE = "2";
    public final static String CLK_QR_CODE_LOCATION_FROM_ME_TAB = "1";
    public final static String QR_CODE_FROM_GROUP = "2";
    public final static String QR_CODE_FROM_PERSON = "1";


    /**
     * 二维码保存按钮
     */
    public static void logClkSaveQrCode(String location) {
        // The arguments are the event name, then one attribute key, then its value.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),location);
    }

    /**
     * 群聊二维码保存到本地
     */
    public static void clkGroupQRCodeSave(String qrCodeFrom){
        // A plain HashMap is used here instead of MapBuilder; the only entry is the QR source.
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),qrCodeFrom);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);
    }

    /**
     * 群聊二维码分享
     */
    public static void clkGroupQrCodeShare(String qrCodeFrom){
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""),qrCodeFrom);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);
    }

    /**
     * 聊天图片中扫码
     */
    public static void logClkChatPicQrCode(String qrCodeFrom){
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes
                (Util.d(""),Util.d(""),qrCodeFrom);
    }

    /**
     * 用户二维码点击
     */
    public static void logClkUserQrCode(String qrCodeFrom){
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes
                (Util.d(""),Util.d(""),qrCodeFrom);
    }

    /**
     * 用户密码弹窗
     * @param clickButton : 点击的按钮
     * @param copiedContent : 复制的内容
     * @param recviveFrom : 被复制人的ID || 被复制群聊的ID
     */
    public static void logClkUserPasswordPopup(String clickButton,String copiedContent,String recviveFrom){
        // Three attributes go in the order button, copied content, source id. put is used, so null
        // arguments are passed to the builder unchanged.
        IEventTracker.MapBuilder mapBuilder=new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),clickButton);
        mapBuilder.put(Util.d(""),copiedContent);
        mapBuilder.put(Util.d(""),recviveFrom);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * 群聊密码弹窗
     * @param clickButton : 点击的按钮
     * @param copiedContent : 复制的内容
     * @param recviveFrom : 被复制人的ID || 被复制群聊的ID
     */
    public static void logClkGroupChatPasswordPopup(String clickButton,String copiedContent,String recviveFrom){
        // Builds the same three attributes as logClkUserPasswordPopup, for the group-chat popup.
        IEventTracker.MapBuilder mapBuilder=new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),clickButton);
        mapBuilder.put(Util.d(""),copiedContent);
        mapBuilder.put(Util.d(""),recviveFrom);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

}
