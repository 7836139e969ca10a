package com.netease.gl.serviceh5.helper;

import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;

/** The pictures a page picked, kept under godlike://resourceid urls that the page reads back. */
public interface ImageCacheHelper {

    JsSelectPictureIdEntity getPictureById(String id);

    String buildResourceUrl(String id, String filePath);

    boolean isResourceUrl(String url);
}
