/*
 * Declares storage and lookup of selected-picture entries, each keyed by a local id with an expire
 * time and a path, plus a check for ids in the godlike resource-id form.
 */
package com.netease.gl.serviceh5.helper;

import androidx.annotation.Nullable;

import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;

public interface IJsSelectPictureDBHelper {

    String GL_RESOURCEID_PREFIX = "godlike://resourceid";

    String GL_RESOURCEID_BASE = "godlike://resourceid/%1$s";

    /**
     * 获取 JsSelectPictureIdEntity 对象
     * @param localId
     * @return
     */
    JsSelectPictureIdEntity getJsPictureByLocalId(String localId);

    String getJsLocalId(String expireTime, String path);

    void insertLocalIdAndPath(String expireTime, String localId, String path);

    boolean isGodlikeResourceid(@Nullable String localId);
}
