/*
 * Checked exception that records a download's url, md5 and downloadMD5. getMessage rebuilds its
 * text on every call by placing fixed fragments between the three values, so a null field appears
 * as the text null, unless a patch supplies the message.
 */
package com.netease.gl.glbase.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class CheckDownloadFileException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private String md5;
    private String downloadMD5;

    public CheckDownloadFileException(String url, String md5, String downloadMD5) {
        this.url = url;
        this.md5 = md5;
        this.downloadMD5 = downloadMD5;
    }

    @Override
    public String getMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73275, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return Util.d("") + url + Util.d("") + md5 + Util.d("") + downloadMD5 + Util.d("");
    }
}
