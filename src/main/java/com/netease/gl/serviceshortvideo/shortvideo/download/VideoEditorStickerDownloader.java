/*
 * Sticker downloader that overrides the name and folder hooks of VideoEditorDownloader, each
 * returning what Util.d yields for its string literal.
 */
package com.netease.gl.serviceshortvideo.shortvideo.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.xcrash.Util;

public class VideoEditorStickerDownloader extends VideoEditorDownloader {

    private static final String STICKER_PATH = "sticker";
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
