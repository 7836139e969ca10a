/*
 * Maps file paths of pictures chosen for web pages to string local ids, and maps ids back to
 * paths, storing each pair through UInfoRepo. getJsLocalId builds an id from the MD5 of the path
 * and saves the id, path and mime type. getJsPictureByLocalId reads that row back when an upload
 * needs the file. A single shared instance is created lazily by getInstance. Repository errors are
 * printed and swallowed instead of thrown.
 */
package com.netease.gl.serviceh5.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureDBHelper;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

public class JsSelectPictureDBHelper implements IJsSelectPictureDBHelper {
    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static IJsSelectPictureDBHelper Instance;
    public static transient ChangeQuickRedirect changeQuickRedirect;
    private UInfoRepo uInfoRepo = null;

    /**
     * The repository is fetched once here. If it is null, insert and query quietly do nothing.
     */
    private JsSelectPictureDBHelper() {
        this.uInfoRepo = RepoHelper.getUInfoRepo();
    }

    public static IJsSelectPictureDBHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112492, new Class[0], IJsSelectPictureDBHelper.class);
        if (proxy.isSupported) {
            return (IJsSelectPictureDBHelper) proxy.result;
        }
        // The null check is repeated inside the lock, so two threads racing here still create only
        // one instance.
        if (Instance == null) {
            synchronized (JsSelectPictureDBHelper.class) {
                if (Instance == null) {
                    Instance = new JsSelectPictureDBHelper();
                }
            }
        }
        return Instance;
    }

    @Override
    public String getJsLocalId(String path, String mimeType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, mimeType}, this, changeQuickRedirect, false, 112493, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "";
        if (!TextUtils.isEmpty(path)) {
            try {
                // The id is a format string from Util.d filled with the MD5 of the path, so it
                // depends only on the path's text.
                String jsLocalId = String.format(Util.d(""), MD5.getStringMD5(path));
                insertLocalIdAndPath(jsLocalId, path, mimeType);
                // The id is returned even if storing failed, because insertLocalIdAndPath catches
                // its own errors.
                return jsLocalId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty path or an exception while hashing yields an empty id.
        return str;
    }

    @Override
    public void insertLocalIdAndPath(String jsLocalId, String path, String mimeType) {
        // Skipped when the repository is missing or the id or path is empty. The mime type may be
        // empty and is stored as given.
        if (PatchProxy.proxy(new Object[]{jsLocalId, path, mimeType}, this, changeQuickRedirect, false, 112494, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported || this.uInfoRepo == null || TextUtils.isEmpty(jsLocalId) || TextUtils.isEmpty(path)) {
            return;
        }
        try {
            this.uInfoRepo.insertJsPictureId(new JsSelectPictureIdEntity(jsLocalId, path, mimeType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JsSelectPictureIdEntity getJsPictureByLocalId(String jsLocalId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsLocalId}, this, changeQuickRedirect, false, 112495, new Class[]{String.class}, JsSelectPictureIdEntity.class);
        if (proxy.isSupported) {
            return (JsSelectPictureIdEntity) proxy.result;
        }
        JsSelectPictureIdEntity jsSelectPictureIdEntity = null;
        // Returns null when the repository is missing, the id is empty, no row matches, or the
        // query throws.
        if (this.uInfoRepo != null && !TextUtils.isEmpty(jsLocalId)) {
            try {
                jsSelectPictureIdEntity = this.uInfoRepo.queryJsPictureById(jsLocalId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsSelectPictureIdEntity;
    }

    @Override
    public boolean isGodlikeResourceid(@Nullable String resourceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, Boolean.FALSE, 112496, new Class[]{String.class}, Boolean.TYPE);
        // True only for a non-empty id that starts with a prefix from Util.d. A null or empty id
        // gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !TextUtils.isEmpty(resourceId) && resourceId.startsWith(Util.d(""));
    }
}
