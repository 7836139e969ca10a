/*
 * Text downloader that overrides the name and folder hooks of VideoEditorDownloader, each
 * returning what Util.d yields for its string literal.
 */
package com.netease.gl.serviceshortvideo.shortvideo.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.xcrash.Util;

public class VideoEditorTextDownloader extends VideoEditorDownloader {

    private static final String TEXT_PATH = "text";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String  getDownloaderName() {
        return Util.d("");
    }

    @Override
    public String  getFolderName() {
        return Util.d("");
    }

}
