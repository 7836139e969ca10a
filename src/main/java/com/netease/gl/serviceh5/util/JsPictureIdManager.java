/*
 * Maps picture ids to generated resource-id URLs and saves and reads those mappings through a
 * user-info repository. buildResourceUrl encodes the id, puts it into the URL template and stores
 * the url, id and file path through savePictureId. getPictureById reads a row back by id.
 * isResourceUrl recognises the prefix of the URLs that buildResourceUrl produces. The single
 * lazily created instance keeps the repository it fetched once at construction.
 */
package com.netease.gl.serviceh5.util;

import android.text.TextUtils;

import com.netease.gl.coreim.utils.OrientationHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.helper.ImageCacheHelper;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

public class JsPictureIdManager implements ImageCacheHelper {
    private static ImageCacheHelper Instance;
    /**
     * Captured once in the constructor; if it is null then, every save and lookup in this class
     * quietly does nothing.
     */
    private UInfoRepo uInfoRepo = null;

    private JsPictureIdManager() {
        this.uInfoRepo = RepoHelper.getUInfoRepo();
    }

    public static ImageCacheHelper getInstance() {
        if (Instance == null) {
            synchronized (JsPictureIdManager.class) {
                if (Instance == null) {
                    Instance = new JsPictureIdManager();
                }
            }
        }
        return Instance;

    }

    /**
     * Returns null for an empty id, a null repository, or a query that throws.
     */
    @Override
    public JsSelectPictureIdEntity getPictureById(String id) {
        if (uInfoRepo != null && !TextUtils.isEmpty(id)) {
            try {
                return uInfoRepo.queryJsPictureById(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an empty string for an empty id or when encoding throws; savePictureId catches its
     * own errors, so a failed insert still returns the URL.
     */
    @Override
    public String buildResourceUrl(String id, String filePath) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            String pId = OrientationHelper.encode(id);
            String resourceUrl = String.format("godlike://resourceid/%1$s", pId);

            savePictureId(resourceUrl, id, filePath);

            return resourceUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isResourceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("godlike://resourceid");
    }

    public void savePictureId(String resourceUrl, String id, String filePath) {
        if (uInfoRepo != null && !TextUtils.isEmpty(resourceUrl) && !TextUtils.isEmpty(id)) {
            try {
                JsSelectPictureIdEntity jsSelectPictureIdEntity = new JsSelectPictureIdEntity(resourceUrl, id, filePath);
                uInfoRepo.insertJsPictureId(jsSelectPictureIdEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
