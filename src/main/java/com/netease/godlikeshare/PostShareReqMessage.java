/*
 * Holds the fields shared by post-share messages (title, description, thumbnail bytes, content)
 * and moves them between the object and a Bundle under fixed keys. setBundle writes only non-empty
 * values after the parent's own fields, and getDataFromBundle reads them back with "" defaults, so
 * a round trip turns null strings into "". isLegal enforces size limits before a request is sent.
 * The getFileUri helpers turn a local file path into a content URI through the host app's
 * FileProvider and grant the target package read and write access to it.
 */
package com.netease.godlikeshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;

public abstract class PostShareReqMessage extends BaseRequestMessage {
    private static final String TAG = "PostShareReqMessage";
    /**
     * Type codes that SendMessageToGL.Req.getMessageFromBundle maps back to concrete message
     * classes; codes outside 1 to 5 yield no message.
     */
    public static final int SHARE_TEXT_TYPE  = 1;
    public static final int SHARE_PICTURE_TYPE = 2;
    public static final int SHARE_VIDEO_TYPE = 3;
    public static final int SHARE_WEBPAGE_TYPE = 4;
    public static final int SHARE_MUSIC_TYPE = 5;
    public static final String TITLE_FIELD = "_glmessage_post_title";
    public static final String DESCRIPTION_FIELD = "_glmessage_post_description";
    public static final String THUMB_DATA_FIELD = "_glmessage_post_thumbData";

    public static final String CONTENT_FIELD = "_glmessage_post_content";
    public String title;
    public String description;
    public byte[] thumbData;
    public String content;
    @Override
    public void getDataFromBundle(Bundle bundle){
        try{
            if(bundle != null){
                // Absent keys give "", not null; thumbData has no default and keeps its previous
                // value when its key is missing.
                title = bundle.getString(TITLE_FIELD,"");
                description = bundle.getString(DESCRIPTION_FIELD,"");
                content = bundle.getString(CONTENT_FIELD,"");
                if(bundle.containsKey(THUMB_DATA_FIELD)){
                    thumbData = bundle.getByteArray(THUMB_DATA_FIELD);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * *1.The uri can only be resolved by gl
     * *2.If you want to use this method,you must declare a custom provider for yourself first
     * *3.Uri may not be obtained,so make sure you can handle a null result
     */
    public @Nullable Uri getFileUri(Context context,String filePath){
        Uri result = null;
        try{
            if(context == null){
                GLLogUtil.e(TAG,"getFileUri fail(context null)");
            }else{
                // The authority is the caller's package name plus a fixed suffix, e.g.
                // com.example.app becomes com.example.app.glapi.sharefileprovider; the manifest
                // must declare a provider with exactly that authority.
                String authority = context.getPackageName() + ".glapi.sharefileprovider";
                result = getFileUri(context,filePath,authority);
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
                String errMsg = e.getMessage();
                if(errMsg == null){
                    errMsg = "";
                }
                GLLogUtil.e(TAG,"getImageUri fail exception msg : " + errMsg);
            }catch (Exception ex){

            }

        }
        return result;
    }


    /**
     * *1.The uri can only be resolved by gl
     * *2.authority must declared in your app manifest
     * *3.If you want to use this method,you must declare a custom provider for yourself first
     * *4.Uri may not be obtained,so make sure you can handle a null result
     */
    public @Nullable Uri getFileUri(Context context,String filePath,@NonNull String authority){
        Uri result = null;
        try{
            if(context == null){
                GLLogUtil.e(TAG,"getFileUri fail(context null)");
            }else{
                File file;
                logAuthorityAndPath(authority,filePath);
                file = new File(filePath);
                // getUriForFile throws when no provider has this authority or the path lies
                // outside the provider's configured paths, and a null filePath makes the File
                // constructor throw; either way the catch returns null.
                result = FileProvider.getUriForFile(context, authority, file);
                // If granting fails after the URI was built, the catch still returns that non-null
                // URI, since result was already assigned.
                context.grantUriPermission("com.netease.gl", result, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
                String errMsg = e.getMessage();
                if(errMsg == null){
                    errMsg = "";
                }
                GLLogUtil.e(TAG,"getFileUri fail exception msg : " + errMsg);
            }catch (Exception ex){

            }
        }
        return result;
    }
    /**
     * Fields are checked in order and only the first oversized one is logged: title over 512
     * chars, description over 1024, thumbData over 32768 bytes, content over 1000 chars. Null
     * fields pass, so a message with nothing set is legal here.
     */
    @Override
    public boolean isLegal(){
        boolean result = false;
        try{
            if(title != null && title.length() > 512){
                GLLogUtil.e(TAG,"title is too long");
            }else if(description != null && description.length() > 1024){
                GLLogUtil.e(TAG,"description is too long");
            }else if(thumbData != null && thumbData.length > 32768){
                GLLogUtil.e(TAG,"thumbData is too large");
            }else if(content != null && content.length() > 1000){
                GLLogUtil.e(TAG,"content is too long");
            }else{
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Calls the parent first so its fields land in the same bundle; empty strings and a null
     * thumbData are skipped, while a zero-length thumbData array is still written.
     */
    @Override
    public void setBundle(Bundle bundle){
        try{
            super.setBundle(bundle);
            if(bundle != null){
                if(!TextUtils.isEmpty(title)){
                    bundle.putString(TITLE_FIELD,title);
                }
                if(!TextUtils.isEmpty(description)){
                    bundle.putString(DESCRIPTION_FIELD,description);
                }
                if(!TextUtils.isEmpty(content)){
                    bundle.putString(CONTENT_FIELD,content);
                }
                if(thumbData != null){
                    bundle.putByteArray(THUMB_DATA_FIELD,thumbData);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void logAuthorityAndPath(String authority,String path){
        try{
            String authLog = authority == null ? "null" : authority;
            String pathLog = path == null ? "null" : path;
            GLLogUtil.i(TAG, String.format("getUriForFile authority：%1$s,filePath:%2$s",authLog,pathLog));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
