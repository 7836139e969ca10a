/*
 * Bundles five lists of MerterialEntity (stickers, backgrounds, paopao, emotions and first-level
 * roles) together with a map of String-keyed Boolean flags in isTabHasNew. It only stores
 * references: getters return the very lists and map it holds, so a caller that changes them
 * changes this object. toString joins the map and every list after labels, after first checking
 * PatchProxy for a patched version.
 */
package com.netease.gl.servicefeed.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MertertialAllEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The lists start null and stay null until their setters run, so readers must handle null as
     * well as empty.
     */
    private List<MerterialEntity> stickerList;
    private List<MerterialEntity> backgroundList;
    private List<MerterialEntity> paopaoList;
    private List<MerterialEntity> emotionsList;
    private List<MerterialEntity> rolesLevelOneList;
    /**
     * Starts as an empty HashMap, so it can be read before any setter runs, until setIsTabHasNew
     * replaces it, possibly with null.
     */
    private Map<String, Boolean> isTabHasNew = new HashMap<>();

    public Map<String, Boolean> getIsTabHasNew() {
        return isTabHasNew;
    }

    public void setIsTabHasNew(Map<String, Boolean> isTabHasNew) {
        this.isTabHasNew = isTabHasNew;
    }

    public List<MerterialEntity> getRolesLevelOneList() {
        return rolesLevelOneList;
    }

    public void setRolesLevelOneList(List<MerterialEntity> rolesLevelOneList) {
        this.rolesLevelOneList = rolesLevelOneList;
    }

    public List<MerterialEntity> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<MerterialEntity> stickerList) {
        this.stickerList = stickerList;
    }

    public List<MerterialEntity> getBackgroundList() {
        return backgroundList;
    }

    public void setBackgroundList(List<MerterialEntity> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public List<MerterialEntity> getPaopaoList() {
        return paopaoList;
    }

    public void setPaopaoList(List<MerterialEntity> paopaoList) {
        this.paopaoList = paopaoList;
    }

    public List<MerterialEntity> getEmotionsList() {
        return emotionsList;
    }

    public void setEmotionsList(List<MerterialEntity> emotionsList) {
        this.emotionsList = emotionsList;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104803, new Class[0], String.class);
        // The output order (map, paopao, sticker, roles, background, emotions) differs from the
        // field order; each list prints through MerterialEntity.toString.
        return proxyResult.isSupported ? (String) proxyResult.result : Util.d("") + isTabHasNew +
                Util.d("") + paopaoList +
                Util.d("") + stickerList +
                Util.d("") + rolesLevelOneList +
                Util.d("") + backgroundList +
                Util.d("") + emotionsList +
                '}';
    }
}
