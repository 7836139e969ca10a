/*
 * Builds a request for upload tokens covering a list of local files, then keeps the tokens the
 * server returns. The constructor captures the files and the usage type. packParams writes the
 * usage type and one JSON object per file into the request. unpackResults parses the response
 * array into NosTokenInfo objects, which getTokenInfos exposes.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityNosNewApiProto extends GLApiProto {

    /**
     * getSuffix checks this lookup before it splits the MIME type, so an entry here takes
     * precedence over the split result.
     */
    private static Map<String,String> sMimeTypeToSuffixMap = new HashMap<String,String>(){{
        put(Util.d(""), Util.d(""));
    }};
    private final List<UploadInfo> mUploadInfos;
    /**
     * Stays null until unpackResults has run.
     */
    private List<NosTokenInfo> tokenInfos;
    private final int bucketType;
    private final String usageType;

    public SecurityNosNewApiProto(List<UploadInfo> uploadInfos, int bucketType, String usageType) {
        this.mUploadInfos = uploadInfos;
        this.bucketType = bucketType;
        this.usageType = usageType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<NosTokenInfo> getTokenInfos() {
        return tokenInfos;
    }


    @Nullable
    private String getSuffix(String mimeType) {
        try {
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            }
            if (sMimeTypeToSuffixMap.containsKey(mimeType)) {
                return sMimeTypeToSuffixMap.get(mimeType);
            }
            String[] split = mimeType.split(Util.d(""));
            // Only exactly two parts give a suffix. For example, an input with no separator (one
            // part) or with two separators (three parts) returns an empty string.
            if (split != null && split.length == 2) {
                return  split[1];
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""),usageType);

        JsonArray arr = new JsonArray();
        // A null or empty list still sends an empty array, because the array is added after this
        // block in every case.
        if (mUploadInfos != null && mUploadInfos.size() > 0) {
            for (UploadInfo uploadInfo : mUploadInfos) {
                JsonObject file = new JsonObject();

                String filePath = uploadInfo.getFilePath();
                // The size is read from disk at pack time, so the file must still exist at that
                // path when the request is built.
                file.addProperty(Util.d(""),FileUtils.getFileSize(filePath));
                file.addProperty(Util.d(""), uploadInfo.getMimeType());
                String suffix = getSuffix(uploadInfo.getMimeType());
                // The suffix property is left out entirely, not sent empty, when no suffix was
                // found.
                if (!TextUtils.isEmpty(suffix)) {
                    file.addProperty(Util.d(""), suffix);
                }
                arr.add(file);
            }
        }
        params.add(Util.d(""), arr);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // The response array is turned back into text and handed to NosTokenInfo for parsing.
        this.tokenInfos = NosTokenInfo.fromJsonArr(results.toString());
    }
}
