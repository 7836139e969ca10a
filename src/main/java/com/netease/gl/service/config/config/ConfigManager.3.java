package com.netease.gl.service.config.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.xcrash.Util;
import java.util.Map;

public class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void saveCbgConfigGameList(Map<String, AppConfigProtoResult> configMap) {
        Class[] clsArr = {Map.class};
        ChangeQuickRedirect changeQuickRedirect = ConfigManager.changeQuickRedirect;
        // A hot patch may replace this method
        if (PatchProxy.proxy(new Object[]{configMap}, null, changeQuickRedirect, true, 94229, clsArr, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult result = configMap.get(Util.d(""));
        if (result != null && !CollectionUtil.isEmpty(result.itemList)) {
            AppConfigEntity entity = ListUtils.find(result.itemList,
                    item -> _lambda$saveCbgConfigGameList$1(item));
            if (entity != null) {
                SerializableList<AppConfigEntity> config = new SerializableList<>();
                config.addAll(entity.getItemList());
                saveConfigEntityList(AppProfile.getContext(), config, 103, Util.d(""));
            }
        }
    }

    private static void saveCCDiversionConfig(Map<String, AppConfigProtoResult> configMap) {
        ChangeQuickRedirect changeQuickRedirect = ConfigManager.changeQuickRedirect;
        Class[] clsArr = {Map.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{configMap}, null, changeQuickRedirect, true, 94203, clsArr, cls).isSupported) {
            return;
        }
        AppConfigEntity ccDiversionConfigEntity = null;
        AppConfigProtoResult configProtoResult = configMap.get(Util.d(""));
        if (!(configProtoResult == null || CollectionUtil.isEmpty(configProtoResult.itemList))) {
            ccDiversionConfigEntity = new AppConfigEntity();
            ccDiversionConfigEntity.setItemList(configProtoResult.itemList);
        }
        saveConfigEntity(AppProfile.getContext(), ccDiversionConfigEntity, 146);
    }

    private static void saveBdConfig(Map<String, AppConfigProtoResult> configMap) {
        ChangeQuickRedirect changeQuickRedirect = ConfigManager.changeQuickRedirect;
        Class[] clsArr = {Map.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{configMap}, null, changeQuickRedirect, true, 94205, clsArr, cls).isSupported) {
            return;
        }
        String nsKey = Util.d("");
        AppConfigProtoResult result = configMap.get(nsKey);
        if (result == null || CollectionUtil.isEmpty(result.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 132);
            return;
        }
        SerializableList<AppConfigEntity> config = new SerializableList<>();
        config.addAll(result.itemList);
        saveConfigEntityList(AppProfile.getContext(), config, 132, nsKey);
    }
}
