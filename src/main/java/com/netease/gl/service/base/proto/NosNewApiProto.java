/*
 * Asks the server for upload tokens for a batch of files. packParams sends the usage type plus one
 * JSON object per UploadInfo, holding its file size, its MIME type and, when one can be derived, a
 * suffix. getSuffix checks a static map first and otherwise splits the MIME type. unpackResults
 * turns the response array into NosTokenInfo objects; getTokenInfos returns null until then.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NOS 以 {@link UploadInfo} 为单位的申请并发链接
 */
public class NosNewApiProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * MIME type to suffix map built with an anonymous HashMap subclass. getSuffix consults it
     * before splitting, so an entry here overrides the split result.
     */
    private static Map<String, String> sMimeTypeToSuffixMap = new HashMap<String, String>() {{
        put(Util.d(""), Util.d(""));
    }};

    /**
     * The list is stored by reference, so changes made to it before packParams show up in the
     * request.
     */
    private final List<UploadInfo> mUploadInfos;
    private final int bucketType, usageType;

    public NosNewApiProto(List<UploadInfo> uploadInfos, int bucketType, int usageType) {
        this.mUploadInfos = uploadInfos;
        this.bucketType = bucketType;
        this.usageType = usageType;
    }

    private List<NosTokenInfo> tokenInfos;

    public List<NosTokenInfo> getTokenInfos() {
        return tokenInfos;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88920, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);

        params.addProperty(Util.d(""), usageType);

        // The array is added to the params unconditionally, as an empty array when there are no
        // upload infos.
        JsonArray array = new JsonArray();
        if (mUploadInfos != null && mUploadInfos.size() > 0) {
            for (UploadInfo uploadInfo : mUploadInfos) {
                JsonObject object = new JsonObject();
                // File size is read when the request is packed, so it reflects the file at that
                // moment rather than when the UploadInfo was created.
                object.addProperty(Util.d(""), FileUtils.getFileSize(uploadInfo.getFilePath()));
                // eg. image/jpeg
                object.addProperty(Util.d(""), uploadInfo.getMimeType());
                String suffix = getSuffix(uploadInfo.getMimeType());
                // The suffix key is left out whenever getSuffix gives an empty result, for example
                // for an empty MIME type.
                if (!TextUtils.isEmpty(suffix)) {
                    object.addProperty(Util.d(""), suffix);
                }
                array.add(object);
            }
        }
        params.add(Util.d(""), array);
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 88922, new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(array);
        // Expects a non-null array. The array is turned back into text with toString and then
        // parsed by NosTokenInfo.fromJsonArr.
        tokenInfos = NosTokenInfo.fromJsonArr(array.toString());
    }

    /**
     * 通过mimeType解析后缀
     */
    @Nullable
    private String getSuffix(String mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType}, this, changeQuickRedirect, false, 88921, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            }
            if(sMimeTypeToSuffixMap.containsKey(mimeType)) {
                return sMimeTypeToSuffixMap.get(mimeType);
            }
            // String.split takes a regular expression and drops trailing empty parts. Only a
            // result of exactly two parts yields a suffix: none or two separators give one or
            // three parts, and an empty string is returned.
            String[] split = mimeType.split(Util.d(""));
            if (split == null || split.length != 2) {
                return "";
            }
            return split[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
