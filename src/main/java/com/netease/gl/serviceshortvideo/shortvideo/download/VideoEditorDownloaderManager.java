/*
 * Hands out a single shared manager and, through it, one sticker downloader and one text
 * downloader. Each downloader is created on first request and reused afterwards. Every getter
 * first lets an installed patch supply the result through PatchProxy before the lazy creation
 * runs.
 */
package com.netease.gl.serviceshortvideo.shortvideo.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoEditorDownloaderManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VideoEditorDownloaderManager instance;
    private VideoEditorStickerDownloader stickerDownloader;
    private VideoEditorTextDownloader textDownloader;

    private VideoEditorDownloaderManager(){}

    public static VideoEditorDownloaderManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120438, new Class[0], VideoEditorDownloaderManager.class);
        if(proxy.isSupported) {
            return (VideoEditorDownloaderManager) proxy.result;
        }
        // The first call creates the manager, and later calls return the same object, so the
        // downloaders it holds are shared by all callers.
        if(instance == null) {
            instance = new VideoEditorDownloaderManager();
        }
        return instance;
    }

    public VideoEditorStickerDownloader getStickerDownloader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120436, new Class[0], VideoEditorStickerDownloader.class);
        if(proxy.isSupported) {
            return (VideoEditorStickerDownloader) proxy.result;
        }
        // Created on the first request; later calls return the same downloader unless a patch
        // intercepts the call.
        if(stickerDownloader == null) {
            stickerDownloader = new VideoEditorStickerDownloader();
        }
        return stickerDownloader;
    }

    public VideoEditorTextDownloader getTextDownloader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120437, new Class[0], VideoEditorTextDownloader.class);
        if(proxy.isSupported) {
            return (VideoEditorTextDownloader) proxy.result;
        }
        if(textDownloader == null) {
            textDownloader = new VideoEditorTextDownloader();
        }
        return textDownloader;
    }
}
