/*
 * Appends raw log text to logPath, and on open in debug mode archives the current file once it has
 * reached maxLength. zip checks the size on the calling thread, then builds an observable that
 * zips the file to a new path on an IO scheduler and deletes the original on the main thread once
 * that path is delivered. forceFlush and close have empty bodies, since writeLog hands each entry
 * straight to FileUtils.appendFile and keeps no buffer here. Like the subclass, every method first
 * lets PatchProxy supply a patched result.
 */
package com.netease.gl.servicedebug.disklog.sdk;

import com.blankj.utilcode.util.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.xcrash.Util;

import java.io.File;

public class NLogImpl extends LogBase {
    private static final String TAG = "Log";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    void forceFlush() {

    }

    @Override
    void open(boolean isDebug) {
        // Work happens only when no patch handles the call and isDebug is true; in release mode
        // open does nothing.
        if (!PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 102992, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && isDebug) {
            zip(logPath, maxLength, baseLength);
            // Logs a fixed tag and message through the inherited i method after the size check is
            // scheduled.
            i(Util.d(""), Util.d(""));
        }
    }

    @Override
    void writeLog(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 102993, new Class[]{String.class}, Void.TYPE).isSupported) {
            FileUtils.appendFile(content, logPath);
        }
    }

    @Override
    void close() {

    }

    /**
     * synchronized on the class covers only the size check and the subscription; the zipping
     * itself runs later on an IO thread outside this lock.
     */
    public static synchronized void zip(String logPath, int maxLength, int baseLength) {
        if (PatchProxy.proxy(new Object[]{logPath, new Integer(maxLength), new Integer(baseLength)}, null, changeQuickRedirect, true, 102994, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        File logPathFile = new File(logPath);
        // File.length returns 0 for a missing file, so nothing is archived then unless maxLength
        // is 0 or less; with maxLength 1048576 a file of exactly 1048576 bytes is archived.
        if (logPathFile.length() >= maxLength) {
            Rx2Creator
                    .createObservable(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{logPath}, null, changeQuickRedirect, true, 102996, new Class[]{String.class}, String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // Start time for the duration logged after zipFile returns.
                        long current = System.currentTimeMillis();
                        // Archive path is the log path with the current millisecond count and a
                        // fixed suffix appended, so repeated archives of one log get distinct
                        // names.
                        String zipPath = logPath + System.currentTimeMillis() + Util.d("");
                        ZipUtils.zipFile(logPath, zipPath);
                        LogUtil.i(Util.d(""), Util.d("") + (System.currentTimeMillis() - current));
                        return zipPath;
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((zipPath) -> {
                        if (!PatchProxy.proxy(new Object[]{logPath, zipPath}, null, changeQuickRedirect, true, 102995, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            // Runs on the main thread after the observable emits the archive path;
                            // removing the log means the next append starts from an empty path.
                            FileUtil.deleteFile(logPath);
                        }
                    });
        }
    }
}
