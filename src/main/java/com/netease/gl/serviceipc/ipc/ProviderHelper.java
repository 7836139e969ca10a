/*
 * Stores one token string in a file under the app's private files directory and reads it back,
 * through a single lazily created shared instance. Each method first asks PatchProxy.proxy whether
 * a patch handles the call, and if so returns that result and skips its own body. readLogToken
 * returns an empty string when the directory, the file or the read is missing or fails.
 * writeLogToken ignores empty tokens and overwrites the file on each call, creating the directory
 * if needed.
 */
package com.netease.gl.serviceipc.ipc;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceipc.IProviderHelper;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ProviderHelper implements IProviderHelper {

    /**
     * Patch hook passed to PatchProxy.proxy with a different numeric id per method; a supported
     * result replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ProviderHelper sInstance;

    private static final String PROVIDER_DIR = "provider";
    private static final String FILE_LOG_TOKEN = "logToken";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ProviderHelper() {
    }

    public static ProviderHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114998, new Class[0], ProviderHelper.class);
        if (result.isSupported) {
            return (ProviderHelper) result.result;
        }
        // Checked once without the lock and again inside it, so only the first callers synchronize
        // and just one instance is created.
        if (sInstance == null) {
            synchronized (ProviderHelper.class) {
                if (sInstance == null) {
                    sInstance = new ProviderHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String readLogToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 115000, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string is the result for "no token" whenever the directory is absent or reading
        // fails.
        String ret = "";
        // Built the same way as in writeLogToken; both must stay in step or reads miss what was
        // written.
        File dir = new File(context.getFilesDir() + File.separator + Util.d(""));
        if (dir.exists()) {
            try {
                File logTokenFile = new File(dir, Util.d(""));
                FileInputStream fis = new FileInputStream(logTokenFile);
                // The buffer is sized from available() and filled by one read call.
                int len = fis.available();
                byte[] buffer = new byte[len];
                fis.read(buffer);
                fis.close();
                ret = new String(buffer, Util.d(""));
            } catch (Exception e1) {
                e1.printStackTrace();
                ret = "";
            }
        }
        return ret;
    }

    @Override
    public void writeLogToken(Context context, String logToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, logToken}, this, changeQuickRedirect, false, 114999, new Class[]{Context.class, String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Null or empty tokens are dropped, so an earlier stored token is left in place.
        if (TextUtils.isEmpty(logToken)) {
            return;
        }
        File dir = new File(context.getFilesDir() + File.separator + Util.d(""));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            File logTokenFile = new File(dir, Util.d(""));
            // Opening without append truncates the file, so each write replaces the previous
            // token.
            FileOutputStream fos = new FileOutputStream(logTokenFile);
            // Encodes with the platform default charset.
            fos.write(logToken.getBytes());
            fos.close();
        } catch (Exception e1) {
            // Failures are printed and swallowed; the caller gets no signal.
            e1.printStackTrace();
        }
    }
}
