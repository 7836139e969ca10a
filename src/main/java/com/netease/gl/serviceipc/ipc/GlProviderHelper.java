/*
 * Stores short string tokens as files in a provider directory, one file per key named by prefKey,
 * and reads or empties those files. It is a lazily created singleton. Each method first hands its
 * arguments to the Robust PatchProxy, and when a patch reports isSupported, the patch's result is
 * used and the body is skipped. Writing replaces a file's contents, reading returns an empty
 * string when there is nothing to read, and clearing truncates the file rather than deleting it.
 */
package com.netease.gl.serviceipc.ipc;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.serviceipc.IGlProviderHelper;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class GlProviderHelper implements IGlProviderHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GlProviderHelper sInstance;
    private static final String UTF_8 = "UTF-8";

    private GlProviderHelper() {
    }

    public static GlProviderHelper getInstance() {
        // When a patch is supported, it supplies the instance, so the singleton below is not
        // created on that path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114991, new Class[0], GlProviderHelper.class);
        if (proxyResult.isSupported) {
            return (GlProviderHelper) proxyResult.result;
        }
        // Checked again inside the class lock, so two threads that both pass the first check still
        // create only one instance.
        if (sInstance == null) {
            synchronized (GlProviderHelper.class) {
                if (sInstance == null) {
                    sInstance = new GlProviderHelper();
                }
            }
        }
        return sInstance;
    }

    private final String getProviderDir(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 114992, new Class[]{Context.class}, String.class);
        // The directory comes from GodLikeTargetDirCreatorHelper on every call; no path is cached
        // here.
        return proxyResult.isSupported ? (String) proxyResult.result : GodLikeTargetDirCreatorHelper.INSTANCE.getProviderDir(context);
    }

    @Override
    public void writeLogToken(Context context, String prefKey, String token) {
        // An empty token is rejected, so writeLogToken cannot blank a key; clearLogToken covers
        // that case.
        if (PatchProxy.proxy(new Object[]{context, prefKey, token}, this, changeQuickRedirect, false, 114994, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(prefKey) || TextUtils.isEmpty(token) || context == null) {
            return;
        }
        // FileOutputStream without append truncates an existing file, so the new token replaces
        // the old one; try-with-resources closes the stream even if the write fails.
        try (FileOutputStream stream = new FileOutputStream(new File(getProviderDir(context), prefKey))) {
            stream.write(token.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String readLogToken(Context context, String prefKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, prefKey}, this, changeQuickRedirect, false, 114995, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) return (String) proxyResult.result;

        // This value is returned unchanged for an empty key, a null context, a missing file or any
        // read error, so on this path callers get an empty string, never null.
        String token = "";

        if (TextUtils.isEmpty(prefKey) || context == null) {
            return token;
        }
        File file;
        try {
            file = new File(getProviderDir(context), prefKey);
            if (file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    token = new String(buffer, Util.d(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    @Override
    public void clearLogToken(Context context, String prefKey) {
        if (PatchProxy.proxy(new Object[]{context, prefKey}, this, changeQuickRedirect, false, 114993, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(prefKey) || context == null) {
            return;
        }
        // Opening the file truncates it to zero length and nothing more is written, so a later
        // readLogToken finds the file but gets an empty string.
        try (FileOutputStream stream = new FileOutputStream(new File(getProviderDir(context), prefKey))) {
            stream.write("".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
