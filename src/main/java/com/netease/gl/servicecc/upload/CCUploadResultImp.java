/*
 * Wraps an upload result so callers get CC video fields and error tips from two optional objects
 * set after construction. The video id and info URL come from the inner result set through
 * setInnerUploadResult, and fall back to an empty string until it is set. Error tips come first
 * from the error URL info set through setCcErrorUploadUrlInfo, and otherwise from the JSON message
 * held by the base UploadResult. Each overridden method first asks PatchProxy whether a hot patch
 * handles the call, and returns that patched result if so.
 */
package com.netease.gl.servicecc.upload;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.servicecc.log.UploadVideoLogger;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class CCUploadResultImp extends UploadResult implements CCUploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CCVideoUploadManager.InnerUploadResult innerUploadResult;

    public CCVideoUploadManager.CCErrorUploadUrlInfo getCcErrorUploadUrlInfo() {
        return ccErrorUploadUrlInfo;
    }

    private CCVideoUploadManager.CCErrorUploadUrlInfo ccErrorUploadUrlInfo;

    @Override
    public String getCcVideoId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102254, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return innerUploadResult == null ? "" : innerUploadResult.getCcVideoId();
    }

    @Override
    public String getCcVideoInfoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102253, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return innerUploadResult == null ? "" : innerUploadResult.getCcVideoInfoUrl();
    }

    public CCVideoUploadManager.InnerUploadResult getInnerUploadResult() {
        return innerUploadResult;
    }

    public void setCcErrorUploadUrlInfo(CCVideoUploadManager.CCErrorUploadUrlInfo ccErrorUploadUrlInfo) {
        this.ccErrorUploadUrlInfo = ccErrorUploadUrlInfo;
    }

    public void setInnerUploadResult(CCVideoUploadManager.InnerUploadResult innerUploadResult) {
        this.innerUploadResult = innerUploadResult;
    }

    @Override
    @Nullable
    public String getSizeLimitOrUserBlockTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102255, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String errorTips = "";
        try {
            errorTips = ccErrorUploadUrlInfo != null ? ccErrorUploadUrlInfo.getErrorTips() : "";
            // Tips from the error URL info take priority, so the server message is parsed only
            // when those tips are empty.
            if (TextUtils.isEmpty(errorTips)) {
                String msg = getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    // The message must be a JSON object whose field is compared with a fixed
                    // value; only a match yields the localized weekly-capacity text, otherwise the
                    // tips keep the value read above.
                    if (TextUtils.equals(new JSONObject(msg).optString(Util.d("")), Util.d(""))) {
                        errorTips = AppProfile.getContext().getString(R.string.main_post_utils_your_upload_has_exceeded_this_week_s_release_capacity);
                    }
                    // The failure is logged with the raw message whether or not it matched the
                    // capacity case.
                    UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + msg);
                } else {
                    UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a message that is not valid JSON, sets the tips to an empty
            // string instead of propagating the exception.
            e.printStackTrace();
            errorTips = "";
        }
        return errorTips;
    }
}
