/*
 * Requests an upload token for one file from the token endpoint and turns a token into a storage
 * URL. pickNewApiToken builds a request body holding one descriptor with the file size, the MIME
 * type and, when getSuffix can derive one, a suffix. It posts the body, parses the reply with
 * NosTokenInfo.build and hands the result, with the original UploadInfo, to the caller's
 * AsyncTokenGetter. The static MIME-to-suffix table is shared by all instances and is checked
 * before the MIME type is split.
 */
package com.netease.gl.glidentify.upload;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.GLProtoResult;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.upload.nos.NosTokenInfo;
import com.netease.gl.glidentify.upload.nos.SecurityNosTokenProvider;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GLSecurityNosTokenProvider extends SecurityNosTokenProvider {

    private static final String TAG = "GLSecurityNosTokenProvider";

    /**
     * Explicit overrides that getSuffix checks before it falls back to splitting the MIME type;
     * the table is static, so every instance reads the same one.
     */
    private static Map<String, String> sMimeTypeToSuffixMap = new HashMap<String, String>(){
        {
            put(Util.d(""), Util.d(""));
        }
    };

    @Override
    public String toNosUrl(NosTokenInfo nosTokenInfo) {
        // Formats the token's bucket and then its name into a pattern; a field that was absent
        // from the reply is null and is formatted as the text null.
        return String.format(Util.d(""), nosTokenInfo.getBucket(), nosTokenInfo.getName());
    }

    /**
     * Results arrive through the callback, not a return value. With no getter there is no one to
     * report to, so the call does nothing. With no UploadInfo the getter gets an UNKNOWN result at
     * once and no request is sent.
     */
    @Override
    public void pickNewApiToken(UploadInfo uploadInfo, final AsyncTokenGetter asyncTokenGetter) {
        if (asyncTokenGetter == null) {
            return;
        }
        if (uploadInfo == null) {
            asyncTokenGetter.onToken(null, new GLResult<NosTokenInfo>(GLProtoResult.UNKNOWN));
            return;
        }
        JSONObject infoJson = new JSONObject();
        // The size is sent as a decimal string, so 2048 becomes "2048".
        long fileSize = FileUtil.getFileSize(uploadInfo.getFilePath());
        JsonOrgUtils.putString(infoJson, Util.d(""), "" + fileSize);
        JsonOrgUtils.putString(infoJson, Util.d(""), uploadInfo.getMimeType());
        // The suffix key is added only when a suffix could be derived, so the descriptor holds
        // either two or three fields.
        String suffix = getSuffix(uploadInfo.getMimeType());
        if (!TextUtils.isEmpty(suffix)) {
            JsonOrgUtils.putString(infoJson, Util.d(""), suffix);
        }
        // The single descriptor goes into a one-element array, so the body has a list shape; build
        // later reads only the first element of the reply.
        JSONArray arrays = new JSONArray();
        arrays.put(infoJson);
        JSONObject body = new JSONObject();
        JsonOrgUtils.putObject(body, Util.d(""), arrays);
        JsonOrgUtils.putString(body, Util.d(""), Util.d(""));
        // The callback runs when the request completes. The raw response goes to
        // HttpUtils.transform, whose Processor builds the token from the string it receives, and
        // the result is passed on with the same UploadInfo so the caller can match it to its
        // request.
        HttpUtils.postHttpsStrict(HttpConstant.getUrlNosToken(), body.toString(), new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String s) {
                GLResult<NosTokenInfo> result = HttpUtils.transform(s, new HttpUtils.Processor() {
                    @Override
                    public NosTokenInfo handle(String s) {
                        return NosTokenInfo.build(s);
                    }
                });
                if (asyncTokenGetter != null) {
                    asyncTokenGetter.onToken(uploadInfo, result);
                }
            }
        });
    }

    // Maps a MIME type to a file suffix; returns an empty string when none can be derived.
    private String getSuffix(String mimeType) {
        try {
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            }
            // A table entry takes priority over splitting, so a type whose split part is not a
            // usable suffix can be given one here.
            if (sMimeTypeToSuffixMap.containsKey(mimeType)) {
                return sMimeTypeToSuffixMap.get(mimeType);
            }
            String[] split = mimeType.split(Util.d(""));
            // Only a split into exactly two parts counts; any other count gives an empty suffix,
            // which leaves the suffix out of the request.
            if (split == null || split.length != 2) {
                return "";
            } else {
                return split[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
