/*
 * Delivers a prepared request bundle to the target app as an explicit activity intent. send stamps
 * the caller's package name and SDK version into the bundle, then putChecksumToIntent hashes
 * content, version and package into a separate checksum extra, the same three values
 * GodLikeOpenApi.checksumMatch recomputes on the way back. handleUrlCodec is a standalone helper
 * that normalises the encoding of a URL's query.
 */
package com.netease.godlikeshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class SendRequestUtil {
    public static final String TAG = "SendRequestUtil";
    static String handleUrlCodec(String url){
        String result = url;
        if(TextUtils.isEmpty(url)){
            result = "";
        }else {
            try{
                Uri uri = Uri.parse(Uri.decode(url));
                String query = uri.getEncodedQuery();
                if (!TextUtils.isEmpty(query)) {
                    query = Uri.encode(query, "$&+,/:;=?@");
                    result = uri.buildUpon()
                            .encodedQuery(query)
                            .build().toString();
                } else {
                    result = url;
                }
            }catch (Exception e){
                GLLogUtil.i(TAG,"handleUrlCodec fail",e);
            }
        }
        return result;
    }
    public static int getSdkVersion(){
        // Written into every sent bundle and included in the checksum, so the receiving side
        // hashes the same number.
        return 5;
    }
    public static void putChecksumToIntent(Bundle bundle,Intent intent){
        try {
            if(bundle != null && intent != null){
                String content = null;
                if (bundle.containsKey("_glmessage_content")) {
                    content = bundle.getString("_glmessage_content");
                }
                int sdkVersion = 0;
                if (bundle.containsKey("_glmessage_sdkVersion")) {
                    sdkVersion = bundle.getInt("_glmessage_sdkVersion", 0);
                }
                // Stays null when the key is absent; send always puts this key before calling
                // here.
                String packageName = null;
                if (bundle.containsKey("_glmessage_app_package")) {
                    packageName = bundle.getString("_glmessage_app_package", "");
                }
                byte[] checkSum = CheckSumUtil.getCheckSum(content,sdkVersion,packageName);
                if(checkSum != null){
                    intent.putExtra("_glmmessage_checksum",checkSum);
                    GLLogUtil.i(TAG, "Put checksum");
                }else{
                    GLLogUtil.e(TAG, "checkSum null");
                }
            }else{
                GLLogUtil.e(TAG, "bundle or intent is null");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns false without sending when the signature check fails, when bundle is null, or on any
     * exception; true means startActivity returned, not that the request was handled.
     */
    public static boolean send(Context context,Bundle bundle){
        boolean result = false;
        try{
            GLLogUtil.i(TAG,"SendRequestUtil send");
            if(!ApiComm.isGLAppPackageNameAndSignaturesMatch(context)){
                GLLogUtil.e(TAG, "GL Signature mismatch");
            }else{
                GLLogUtil.i(TAG,"GL Signature match");
                Intent intent = new Intent();
                intent.setClassName("com.netease.gl","com.netease.gl.open.GLEntryActivity");
                // These two puts must come before putChecksumToIntent, because the checksum covers
                // them; the bundle passed in is modified in place.
                bundle.putString("_glmessage_app_package", context.getPackageName());
                bundle.putInt("_glmessage_sdkVersion", getSdkVersion());
                putChecksumToIntent(bundle,intent);
                intent.putExtras(bundle);
                try {
                    // Lets the receiver read and write content URIs carried in the intent's data
                    // or clip data.
                    int flag =  Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                    intent.addFlags(flag);
                }catch (Exception e){
                    GLLogUtil.e(TAG, "GL grant uri permission fail");
                }
                context.startActivity(intent);
                GLLogUtil.i(TAG, "Send data");
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            GLLogUtil.e(TAG,e.getMessage());
        }
        return result;
    }
}
