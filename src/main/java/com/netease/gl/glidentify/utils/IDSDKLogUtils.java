/*
 * Builds flat maps of identity-verification events and forwards each one to DLog.postLog. Every
 * map key, and every event name or label passed to postLog, comes from Util.d. Methods call
 * postLog either as (name, map) or as a four-argument form that takes two strings and two maps,
 * any of which may be null. The methods share no state, so they can be called in any order.
 */
package com.netease.gl.glidentify.utils;

import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报拓展
 */
public class IDSDKLogUtils {
    //身份认证上报
    public static void logIdentifyAuth(String appKey,String name,String idCard) {

        // The "" + prefix turns a null name or idCard into the text "null", while appKey is stored
        // as given and may stay null.
        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), appKey);
        map.put(Util.d(""),""+name);
        map.put(Util.d(""),""+idCard);
        // The two-argument postLog takes only the event name and this single map.
        DLog.postLog(Util.d(""),map);
    }


    //身份认证上报----查询黑名单
    public static void logIdentifyAuthBlackList(String idCard) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), idCard);
        DLog.postLog(Util.d(""),map);
    }

    //身份认证上报---导入身份证
    public static void logIdentifyImportId(String result){

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), result);
        // In the four-argument form this map goes third and the fourth argument is null.
        DLog.postLog(Util.d(""),Util.d(""),map,null);
    }


    //身份认证初始化上报
    public static void logIdentifyAuthInit(String securitycode,String appKey,String name) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        map.put(Util.d(""),""+appKey);
        map.put(Util.d(""),""+name);
        DLog.postLog(Util.d(""),map);
    }


    //身份认证上传上报
    public static void logIdentifyAuthUpload(String securitycode,String appKey,String name) {

        Map<String, Object> map = new HashMap<>();
        // Appending "" to securitycode makes a null value become "null", matching the treatment of
        // appKey and name.
        map.put(Util.d(""), securitycode+"");
        map.put(Util.d(""),""+appKey);
        map.put(Util.d(""),""+name);
        DLog.postLog(Util.d(""),map);
    }



    //活体检测上报
    public static void logIdentifyBioDetect(String securitycode,String appKey,String name) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        map.put(Util.d(""),""+appKey);
        map.put(Util.d(""),""+name);
        DLog.postLog(Util.d(""),map);
    }



    //监护人认证上报
    public static void logIdentifyGuardianIdentified(String securitycode,String appKey,String name) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        map.put(Util.d(""),""+appKey);
        map.put(Util.d(""),""+name);
        // Unlike the init, upload and bio-detect reports, the guardian reports use the
        // four-argument postLog, with the map third.
        DLog.postLog(Util.d(""),Util.d(""),map,null);
    }

    //监护人获取验证码上报
    public static void logIdentifyGuardianGetCode(String securitycode,String appKey,String name) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        map.put(Util.d(""),""+appKey);
        map.put(Util.d(""),""+name);
        DLog.postLog(Util.d(""),Util.d(""),map,null);
    }


    //认证完成上报
    public static void logAuthFinish(String securitycode) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        // Here the map goes in the fourth position and the third is null, the reverse of
        // logIdentifyImportId and the guardian reports.
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    //申诉上报
    public static void logAppeal(String securitycode) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    //申诉引导上报
    public static void logAppealGuide(String securitycode) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), securitycode);
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    //取消上传上报
    public static void logIdentifyUploadCancel() {
        // The report carries no payload, so both map arguments are null.
        DLog.postLog(Util.d(""),Util.d(""),null,null);
    }


    //页面浏览上报
    public static void logPageView(long begin,String page, Map<String, Object> extraParams) {

        Map<String, Object> map = new HashMap<>();
        // The start time is stored as its decimal string, for example 1500 becomes "1500". The
        // caller's page string is the second postLog argument, and extraParams is passed on
        // unchanged as the fourth.
        map.put(Util.d(""), begin+"");
        DLog.postLog(Util.d(""),page,map,extraParams);
    }
    //录制结果上报
    public static void logVideoRecordResult(String errorCode,String errorMessage,String stage,String idCard) {

        // No "" + is used here, so null arguments are stored as null values rather than the text
        // "null".
        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), errorCode);
        map.put(Util.d(""),errorMessage);
        map.put(Util.d(""),idCard);
        map.put(Util.d(""),stage);
        DLog.postLog(Util.d(""),map);
    }

    public static void logFinishPopup()   {

        Map<String, Object> map = new HashMap<>();
        // Both key and value come from Util.d, so this report sends the same content on every
        // call.
        map.put(Util.d(""), Util.d(""));
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    public static void logBackAccountBox()   {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), Util.d(""));
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    public static void logBackGame(String reason) {

        Map<String, Object> map = new HashMap<>();
        // The caller's reason is the only value and goes in the fourth map position; logBackImport
        // does the same.
        map.put(Util.d(""), reason);
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }

    public static void logBackImport(String reason) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), reason);
        DLog.postLog(Util.d(""),Util.d(""),null,map);
    }


    public static void logClickGameBtn(String reason) {

        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), reason);
        // Unlike logBackGame and logBackImport, the reason map goes in the third position with a
        // null fourth.
        DLog.postLog(Util.d(""),Util.d(""),map,null);
    }
}
