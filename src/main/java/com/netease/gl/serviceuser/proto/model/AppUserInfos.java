/*
 * Groups user infos under an app key, with both fields mapped from JSON by name, and list
 * responses are read through LIST_TYPE_TOKEN. appInfo has no serialization annotations and is
 * filled afterwards by addAppInfo, which matches each group to an AppInfoEntity with the same app
 * key.
 */
package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

import java.util.List;

public class AppUserInfos {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("appKey")
    private String appKey;

    @Expose
    @SerializedName("userInfos")
    private List<UserInfoPojoProto> userInfos;

    private AppInfoEntity appInfo;

    public static final TypeToken<List<AppUserInfos>> LIST_TYPE_TOKEN = new TypeToken<List<AppUserInfos>>() {
    };

    /**
     * Every group is compared with every entity. When several entities share a key, the last one
     * in appInfoEntities wins, and a group with no match keeps its existing appInfo. A null or
     * empty list on either side returns with nothing changed. Each entity's getAppKey must be
     * non-null, since equals is called on it.
     */
    public static void addAppInfo(List<AppUserInfos> appUserInfosList, List<AppInfoEntity> appInfoEntities) {
        if (PatchProxy.proxy(new Object[]{appUserInfosList, appInfoEntities}, null, changeQuickRedirect, true, 124207, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appUserInfosList == null || appUserInfosList.isEmpty()) {
            return;
        }
        if (appInfoEntities == null || appInfoEntities.isEmpty()) {
            return;
        }
        for (AppUserInfos appUserInfos : appUserInfosList) {
            for (AppInfoEntity appInfo : appInfoEntities) {
                if (appInfo.getAppKey().equals(appUserInfos.getAppKey())) {
                    appUserInfos.setAppInfo(appInfo);
                }
            }
        }
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The list is exposed through the UserInfo wildcard, so callers can read elements but cannot
     * add to it.
     */
    public List<? extends UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }
}
