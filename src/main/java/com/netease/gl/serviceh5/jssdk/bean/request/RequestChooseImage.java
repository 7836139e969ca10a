/*
 * Describes an image-picking request from a page: how many images, a size limit, camera facing,
 * credential type and tips, and watermark text and position, all filled by Gson through
 * REQUEST_TYPE_TOKEN. The raw source string has no getter; getSource() checks the patch hook and
 * then maps the string to one of the SOURCE_* int codes. Numeric fields missing from the JSON stay
 * 0, and string fields stay null.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestChooseImage {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestChooseImage>> REQUEST_TYPE_TOKEN =
            new TypeToken<Request<RequestChooseImage>>() {
            };

    /**
     * Int codes for getSource(); its own body assigns only SOURCE_ALBUM, SOURCE_CAMERA or
     * SOURCE_CREDENTIALS.
     */
    public static final int SOURCE_UNKNOW = -1;
    public static final int SOURCE_ALBUM = 0;
    public static final int SOURCE_CAMERA = 1;
    public static final int SOURCE_CREDENTIALS = 2;

    /**
     * Empty marker annotation placed on getSource() to tag its int result as a source code.
     */
    public @interface SourceType {
    }

    @SerializedName("front")
    private boolean front;
    @SerializedName("count")
    private int count;
    @SerializedName("sizeLimit")
    private int sizeLimit;
    /**
     * Kept as the raw string sent by the page; only getSource() reads it, turning it into an int
     * code.
     */
    @SerializedName("source")
    private String source;
    @SerializedName("credentialsType")
    private int credentialsType;                 // 证件类型
    @SerializedName("credentialsTips")
    private String credentialsTips;              // 证件说明
    @SerializedName("waterMarkPosition")
    private String waterMarkPosition;
    @SerializedName("waterMarkText")
    private String waterMarkText;

    public int getCount() {
        return count;
    }

    public String getCredentialsTips() {
        return credentialsTips;
    }

    public int getCredentialsType() {
        return credentialsType;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    public String getWaterMarkPosition() {
        return waterMarkPosition;
    }

    public String getWaterMarkText() {
        return waterMarkText;
    }

    public boolean isFront() {
        return front;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCredentialsTips(String credentialsTips) {
        this.credentialsTips = credentialsTips;
    }

    public void setCredentialsType(int credentialsType) {
        this.credentialsType = credentialsType;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setWaterMarkPosition(String waterMarkPosition) {
        this.waterMarkPosition = waterMarkPosition;
    }

    public void setWaterMarkText(String waterMarkText) {
        this.waterMarkText = waterMarkText;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @SourceType
    public int getSource() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111808, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Album is the fallback: TextUtils.isEmpty covers both null and "", so a missing or empty
        // source returns SOURCE_ALBUM without any comparison.
        int result = SOURCE_ALBUM;
        if (!TextUtils.isEmpty(source)
                && !Util.d("").equals(source)) {
            if (Util.d("").equals(source)) {
                result = SOURCE_CAMERA;
            } else if (Util.d("").equals(source)) {
                result = SOURCE_CREDENTIALS;
            }
        }
        return result;
    }
}
