/*
 * Writes each log entry to a per-prefix file under a fixed directory, renaming the target on every
 * write from the prefix through LogFormat. When the prefix matches a value from Util.d, each entry
 * is compressed, AES-encrypted and followed by a fixed value; any other prefix writes the text
 * unchanged. init must run first, because writeLog reads logDir and logNamePrefix, which only init
 * sets. Each method first asks PatchProxy whether a patch handles the call, and runs its own body
 * only when none does.
 */
package com.netease.gl.servicedebug.disklog.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.servicedebug.disklog.sdk.util.AesEncryptUtil;
import com.netease.gl.servicedebug.disklog.sdk.util.ZipStringUtil;
import com.netease.xcrash.Util;

import java.io.File;

public class NDateLogImpl extends NLogImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logNamePrefix;
    private String logDir;

    @Override
    public void init(String logDir, String logNamePrefix, int maxLength, int baseLength, int cacheCount, boolean isDebug, LogInterceptor interceptor) {
        if (!PatchProxy.proxy(new Object[]{logDir, logNamePrefix, new Integer(maxLength), new Integer(baseLength), new Integer(cacheCount), new Byte(isDebug ? (byte) 1 : (byte) 0), interceptor}, this, changeQuickRedirect, false, 102990, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, LogInterceptor.class}, Void.TYPE).isSupported) {
            this.logDir = logDir;
            this.logNamePrefix = logNamePrefix;
            // The base class gets only the file name computed at this moment; writeLog later
            // replaces logPath with the full directory-plus-name path itself.
            super.init(logDir, LogFormat.getLogFileName(logNamePrefix), maxLength, baseLength, cacheCount, isDebug, interceptor);
        }
    }

    @Override
    void writeLog(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 102991, new Class[]{String.class}, Void.TYPE).isSupported) {
            // the log file name is recomputed on every write so that each date gets its own file
            logPath = logDir + File.separator + LogFormat.getLogFileName(logNamePrefix);
            // TextUtils.equals treats two nulls as equal and null against non-null as unequal, so
            // a null prefix takes the plain-text branch.
            if (TextUtils.equals(logNamePrefix, Util.d(""))) {
                try {
                    // Content is compressed first and the compressed string is then encrypted, so
                    // reading it back needs decrypt followed by the matching unzip.
                    String encrypt = AesEncryptUtil.encrypt(ZipStringUtil.INSTANCE.zipString(content));
                    FileUtils.appendFile(encrypt, logPath);
                    // A fixed value from Util.d follows every encrypted entry; it is written as a
                    // second, separate append.
                    FileUtils.appendFile(Util.d(""), logPath);
                } catch (Exception e) {
                    // Any failure in compressing, encrypting or appending is only printed, so that
                    // entry is dropped and writeLog returns normally.
                    e.printStackTrace();
                }
            } else {
                FileUtils.appendFile(content, logPath);
            }
        }
    }
}
