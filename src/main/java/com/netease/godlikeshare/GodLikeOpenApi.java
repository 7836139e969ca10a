/*
 * Implements IGodLikeOpenApi for one host app: it checks whether the hard-coded target package is
 * installed and what API level its manifest meta-data declares, launches it, sends share requests
 * and validates callbacks. Outgoing requests go from sendRequest through the request's isLegal and
 * setBundle into SendRequestUtil.send, which stamps the package, SDK version and checksum.
 * Incoming intents go through handleIntent, which accepts them only when isCallbackLeagal passes
 * both the package/signature check and checksumMatch, then turns command type 1 into a
 * SendMessageToGL.Resp for the handler. The appId and context given to the constructor are the
 * only state, and failures are caught and reported as false or 0 rather than thrown.
 */
package com.netease.godlikeshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class GodLikeOpenApi implements IGodLikeOpenApi{
    private static final String TAG = "GodLikeOpenApi";

    private Context context;
    /**
     * Sent by sendRequest both as the appid query of the content string and as its own extra; null
     * or empty is turned into "" by getAppId.
     */
    private String appId;

    public GodLikeOpenApi(String appId,Context context){
        this.appId = appId;
        this.context = context;
    }
    /**
     * Recomputes the checksum from the same three extras that SendRequestUtil.putChecksumToIntent
     * hashes on the sending side (content, SDK version, package) and compares it with the one
     * carried in the intent. Returns false on a null intent, null extras, a missing checksum, a
     * null recomputed checksum or any exception.
     */
    private boolean checksumMatch(Intent intent){
        boolean result = false;
        try{
            if(intent != null){
                Bundle intentBundle = intent.getExtras();
                if(intentBundle == null){
                    GLLogUtil.e(TAG, "Data is null");
                }else{
                    byte[] intentCheckSum = null;
                    if (intent.hasExtra("_glmmessage_checksum")) {
                        intentCheckSum = intent.getByteArrayExtra("_glmmessage_checksum");
                    }
                    if(intentCheckSum == null){
                        GLLogUtil.e(TAG, "CheckSum null");
                    }else{
                        String content = null;
                        if (intentBundle.containsKey("_glmessage_content")) {
                            content = intentBundle.getString("_glmessage_content");
                        }
                        int sdkVersion = 0;
                        if (intentBundle.containsKey("_glmessage_sdkVersion")) {
                            sdkVersion = intentBundle.getInt("_glmessage_sdkVersion");
                        }
                        // Defaults to "" when the key is absent, whereas content stays null and
                        // the version 0; the recomputed checksum only matches if the sender hashed
                        // the same values.
                        String packageName = "";
                        if (intentBundle.containsKey("_glmessage_app_package")) {
                            packageName = intentBundle.getString("_glmessage_app_package");
                        }
                        byte[] myCheckSum = CheckSumUtil.getCheckSum(content,sdkVersion,packageName);
                        if(myCheckSum == null){
                            GLLogUtil.e(TAG, "myCheckSum null");
                        }else {
                            result = CheckSumUtil.isChecksumMatch(intentCheckSum, myCheckSum);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Never returns null: a null or empty appId becomes "", so the content string ends in appid=
     * with nothing after it.
     */
    private String getAppId(){
        String result = "";
        try{
            if(!TextUtils.isEmpty(appId)){
                result = appId;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Both checks must pass; the package/signature check runs first, so checksumMatch is not
     * consulted when it fails.
     */
    private boolean isCallbackLeagal(Intent intent){
        boolean result = false;
        try{
            if(!ApiComm.isGLAppPackageNameAndSignaturesMatch(context)){
                GLLogUtil.e(TAG, "Signature mismatch");
            }else if(!checksumMatch(intent)){
                GLLogUtil.e(TAG, "Checksum fail");
            }else{
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;

    }
    /**
     * Reads the integer meta-data godlike_open_sdk_version from the target package's manifest.
     * Returns 0 when isGLInstalled is false or the key is absent; a null meta-data bundle throws
     * on getInt, and the catch also leaves 0.
     */
    @Override
    public int getGLAppSupportAPI() {
        int apiVersion = 0;
        try {
            if(isGLInstalled()) {
                ApplicationInfo appInfo = context.getPackageManager().
                        getApplicationInfo("com.netease.gl", PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                apiVersion = bundle.getInt("godlike_open_sdk_version", 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return apiVersion;
    }

    /**
     * Returns true only for a legal callback whose _godlikeapi_command_type extra is 1; a
     * SendMessageToGL.Resp is then filled from the extras and passed to onResp. A missing command
     * extra reads as -1 and, like any other value, returns false without calling the handler.
     */
    @Override
    public boolean handleIntent(Intent intent, IGLAPIEventHandler iglapiEventHandler) {
        boolean result = false;
        try{
            GLLogUtil.i(TAG,"handleIntent");
            if(iglapiEventHandler == null){
                GLLogUtil.e(TAG,"The IGLAPIEventHandler is null");
            }else if(intent == null){
                GLLogUtil.e(TAG,"The intent is null");
            }else if(!isCallbackLeagal(intent)){
                GLLogUtil.e(TAG,"Illegal callback");
            }else{
                Bundle intentBundle = intent.getExtras();
                if(intentBundle == null){
                    GLLogUtil.e(TAG, "Data is null");
                }else{
                    GLLogUtil.i(TAG,"Check intent completed");
                    int command = intent.getIntExtra("_godlikeapi_command_type",-1);
                    if(command == 1){
                        GLLogUtil.i(TAG,"handleIntent(share)");
                        SendMessageToGL.Resp resp = new SendMessageToGL.Resp();
                        resp.getDataFromBundle(intentBundle);
                        iglapiEventHandler.onResp(resp);
                        result = true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Requests signature info so ApiComm can compare the installed package against its expected
     * name and signatures; getPackageInfo throws NameNotFoundException when the package is absent,
     * which the catch turns into false.
     */
    @Override
    public boolean isGLInstalled() {
        boolean result = false;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.netease.gl", PackageManager.GET_SIGNATURES);
            if (null != info){
                result = ApiComm.isGLAppPackageNameAndSignaturesMatch(info);
            }
        }catch (Exception e){
            // GL app not installed
        }
        return result;
    }

    /**
     * True only when the target declares a positive SDK version; no install or no meta-data gives
     * 0 and so false.
     */
    @Override
    public boolean isGLSupportApi() {
        return getGLAppSupportAPI() > 0;
    }

    /**
     * Returns true once startActivity returns without throwing; it does not report whether the
     * launched app handled anything.
     */
    @Override
    public boolean openGLAPP() {
        boolean result = false;
        try{
            if(isGLInstalled()){
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.netease.gl");
                context.startActivity(intent);
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean registerApp(String s) {
        return true;
    }

    /**
     * Order matters: isLegal is checked before setBundle, and the content and appid extras are put
     * before SendRequestUtil.send adds the package and SDK version and computes the checksum over
     * content, version and package.
     */
    @Override
    public boolean sendRequest(BaseReq baseReq) {
        boolean result = false;
        try{
            GLLogUtil.i(TAG,"sendRequest");
            if(baseReq == null){
                GLLogUtil.e(TAG,"The request is null");
            }else if(!baseReq.isLegal()) {
                GLLogUtil.e(TAG,"Illegal request");
            }else{
                GLLogUtil.i(TAG,"Check request completed");
                Bundle bundle = new Bundle();
                bundle.putString("_glmessage_content","gl://sendreq?appid=" + getAppId());
                bundle.putString("_glmessage_appid",getAppId());
                baseReq.setBundle(bundle);
                GLLogUtil.i(TAG,"Request setData completed");
                result = SendRequestUtil.send(context,bundle);
                GLLogUtil.i(TAG,"sendRequest isSuccess:" + String.valueOf(result));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean unRegisterApp(String s) {
        return true;
    }


}
