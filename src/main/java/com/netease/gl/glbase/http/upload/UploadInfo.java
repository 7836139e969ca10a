/*
 * Holds a file path and MIME type pair for one file to upload; both are set in the constructor and
 * only read afterwards through the getters. equals and hashCode compare the two fields
 * null-safely, so equal instances work as map or set keys. Each of the two first asks the
 * PatchProxy hook and returns the hook's result whenever it reports the call as supported.
 */
package com.netease.gl.glbase.http.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UploadInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String filePath;
    private String mimeType;

    public UploadInfo(String filePath, String mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their paths are both null or equal and their MIME types are
        // both null or equal.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 73342, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof UploadInfo)) {
                return false;
            }

            UploadInfo that = (UploadInfo) o;

            if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null) {
                return false;
            }
            return getMimeType() != null ? getMimeType().equals(that.getMimeType()) : that.getMimeType() == null;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73343, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // A null field contributes 0, so two all-null instances both hash to 0, which agrees
            // with equals.
            return ((getFilePath() != null ? getFilePath().hashCode() : 0) * 31) + (getMimeType() != null ? getMimeType().hashCode() : 0);
        }
    }
}
