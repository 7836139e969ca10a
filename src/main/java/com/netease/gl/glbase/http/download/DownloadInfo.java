/*
 * Describes one download job. The Builder takes the URL and target path and derives a temporary
 * path by appending a fixed suffix to the target. Callers may replace the temp path and set the
 * expected size, MD5 and listener before build copies everything into a DownloadInfo. The
 * resulting fields are public and non-final, so direct field access and the getters read the same,
 * possibly changed, values.
 */
package com.netease.gl.glbase.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class DownloadInfo {

    private static final String DEFAULT_DOWNLOAD_TEMP_FILE_SUFFIX = ".download";
    public static ChangeQuickRedirect changeQuickRedirect;


    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String downloadTargetPath;
        private String downloadTempPath;
        /**
         * Null unless setListener is called; build passes it through, so a built DownloadInfo may
         * hold a null listener.
         */
        private DownloadListener listener = null;
        private String url;
        /**
         * -1 stands for an unknown size until setFileSize is called.
         */
        private long fileSize = -1;
        private String md5;

        public Builder(String url, String downloadTargetPath) {
            this.downloadTargetPath = downloadTargetPath;
            // The temp path is derived once, from the target given here. setDownloadTempPath can
            // replace it, and no setter exists for changing the target afterwards.
            this.downloadTempPath = tempFileWrapper(downloadTargetPath);
            this.url = url;
        }

        public DownloadInfo build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73278, new Class[0], DownloadInfo.class);
            if (result.isSupported) {
                return (DownloadInfo) result.result;
            }
            // Each call creates a new DownloadInfo from the builder's current values, so one
            // builder can produce several jobs.
            return new DownloadInfo(url, downloadTargetPath, downloadTempPath, listener, fileSize, md5);
        }

        public Builder setDownloadTempPath(String downloadTempPath) {
            this.downloadTempPath = downloadTempPath;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }
    }

    private static String tempFileWrapper(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 73276, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The suffix is appended without any check; a null filePath gives the text null followed
        // by the suffix.
        return filePath + Util.d("");
    }

    public String url;
    public DownloadListener listener;
    public long fileSize;
    public String md5;
    public String downloadTargetPath;
    public String downloadTempPath;

    private DownloadInfo(String url, String downloadTargetPath, String downloadTempPath,
                         DownloadListener listener, long fileSize, String md5) {
        this.url = url;
        this.downloadTargetPath = downloadTargetPath;
        this.downloadTempPath = downloadTempPath;
        this.listener = listener;
        this.fileSize = fileSize;
        this.md5 = md5;
    }

    public String getDownloadTargetPath() {
        return downloadTargetPath;
    }

    public String getDownloadTempPath() {
        return downloadTempPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

}
