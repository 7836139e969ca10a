/*
 * Declares the store for the share request in progress: the calling package, its Intent and the
 * sharing app's details. It also holds a flag for whether that request must be handled again.
 */
package com.netease.gl.serviceoauth.open;

import android.content.Intent;

public interface IShareRequestHolder {
    ShareRequestInfo getCurrentRequestInfo();

    void setCurrentRequestInfo(ShareRequestInfo info);

    void resetCurrentRequestInfo();

    public String getShareAppName();

    public ShareAppInfo getShareAppInfo();

    public void reset();

    public boolean isNeedReHandleRequest();

    public void setNeedReHandleRequest(boolean needReHandleRequest);

    public void resetReHadnleFlag();

    /**
     * Value holder with public mutable fields. The constructor stores its three arguments
     * unchanged.
     */
    class ShareRequestInfo {
        public String requestPackageName;
        public Intent requestIntent;
        public ShareAppInfo shareAppInfo;

        public ShareRequestInfo(String requestPackageName, Intent requestIntent, ShareAppInfo shareAppInfo) {
            this.requestPackageName = requestPackageName;
            this.requestIntent = requestIntent;
            this.shareAppInfo = shareAppInfo;
        }
    }
}
