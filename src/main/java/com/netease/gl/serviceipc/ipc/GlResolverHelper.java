/*
 * Reads shared login account data from a content provider and turns it into a ShareAuthBean.
 * getCCShareAuthInfo queries the provider, keeps the string column of the last row it reaches, and
 * parses that string as JSON. It returns null when the context is null, the cursor is null or
 * empty, or no non-empty string was found. Like GlProviderHelper, it is a lazily created singleton
 * whose methods defer to a Robust patch when one is supported.
 */
package com.netease.gl.serviceipc.ipc;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceipc.IGlResolverHelper;
import com.netease.xcrash.Util;

public class GlResolverHelper implements IGlResolverHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IGlResolverHelper sInstance;
    public static final String CONTENT = "content";
    private static final String CC_SHARE_AUTH = "content://com.netease.cc.provider/hot_key_login_account";

    private GlResolverHelper() {
    }

    /**
     * Typed as the IGlResolverHelper interface, so callers depend only on that contract.
     */
    public static IGlResolverHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114996, new Class[0], IGlResolverHelper.class);
        if (proxyResult.isSupported) {
            return (IGlResolverHelper) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (GlResolverHelper.class) {
                if (sInstance == null) {
                    sInstance = new GlResolverHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    @Nullable
    @WorkerThread
    public final ShareAuthBean getCCShareAuthInfo(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 114997, new Class[]{Context.class}, ShareAuthBean.class);
        if (proxyResult.isSupported) {
            return (ShareAuthBean) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        // No projection, selection or sort order is given, so every column of every row is
        // requested; query may return null, which the next check handles.
        Cursor cursor = context.getContentResolver().query(Uri.parse(Util.d("")), null,
                null, null, null);

        String accountJson = null;
        if (cursor != null && cursor.getCount() > 0) {
            // the last row wins
            while (cursor.moveToNext()) {
                accountJson = cursor.getString(cursor.getColumnIndex(Util.d("")));
            }
            cursor.close();
        }
        // A null or empty string skips parsing and yields null; otherwise JsonUtil maps the JSON
        // onto ShareAuthBean.
        return TextUtils.isEmpty(accountJson) ? null : JsonUtil.fromJson(accountJson, ShareAuthBean.class);
    }
}
