package com.netease.gl.service.config.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.config.component.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.xcrash.Util;
import java.util.Map;

public class ConfigManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static void savePluginConfig(Map<String, AppConfigProtoResult> map){
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94224, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult result = map.get(Util.d(""));
        if (result == null || CollectionUtil.isEmpty(result.itemList)){
            saveConfigEntity(AppProfile.getContext(), null, 172);
            saveConfigEntity(AppProfile.getContext(), null, 173);
            return;
        }
        AppConfigEntity configEntity = ListUtils.find(result.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94290, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity, 172);
        AppConfigEntity configEntity2 = ListUtils.find(result.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94292, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity2, 173);
    }

    private static void saveRedBookV2ThemeConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94226, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        AppConfigProtoResult appConfigProtoResult = map.get(d);
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 273);
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), serializableList, 273, d);
    }

    private static void saveResourcePackConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94209, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        AppConfigProtoResult appConfigProtoResult = map.get(d);
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 35);
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), serializableList, 35, d);
    }

    private static void saveSelfPageConfig(Map<String, AppConfigProtoResult> map) {
        AppConfigEntity appConfigEntity;
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94204, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult appConfigProtoResult = map.get(Util.d(""));
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            appConfigEntity = null;
        } else {
            appConfigEntity = new AppConfigEntity();
            appConfigEntity.setItemList(appConfigProtoResult.itemList);
        }
        saveConfigEntity(AppProfile.getContext(), appConfigEntity, 141);
    }

    private static void saveShareConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94231, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        AppConfigProtoResult appConfigProtoResult = map.get(d);
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), serializableList, 11, d);
    }

    private static void saveTestConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94234, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult appConfigProtoResult = map.get(Util.d(""));
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            return;
        }
        AppConfigEntity configEntity = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94300, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity, 87);
    }

    private static void saveUpdateConfig(Map<String, AppConfigProtoResult> map) {
        AppConfigProtoResult appConfigProtoResult;
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94215, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceBaseSdk.productHelper().isGodLikeLite()) {
            appConfigProtoResult = map.get(Util.d(""));
        } else if (Sdks.serviceBaseSdk.productHelper().isGodLikeLushi()) {
            appConfigProtoResult = map.get(Util.d(""));
        } else {
            appConfigProtoResult = map.get(Util.d(""));
        }
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 0);
            saveConfigEntity(AppProfile.getContext(), null, 56);
            saveConfigEntity(AppProfile.getContext(), null, 60);
            saveConfigEntity(AppProfile.getContext(), null, 63);
            saveConfigEntity(AppProfile.getContext(), null, 117);
            saveConfigEntity(AppProfile.getContext(), null, 148);
            saveConfigEntity(AppProfile.getContext(), null, 149);
            saveConfigEntity(AppProfile.getContext(), null, 179);
            return;
        }
        AppConfigEntity configEntity = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94274, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity, 0);
        AppConfigEntity configEntity2 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94276, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity2, 117);
        if (configEntity2 != null) {
            try {
                Sdks.servicePrivacySdk.updateAgreeVersionLaunch(configEntity2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppConfigEntity configEntity3 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94278, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity3, 56);
        AppConfigEntity configEntity4 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94280, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity4, 148);
        AppConfigEntity configEntity5 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94282, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), configEntity5, 149);
        AppConfigEntity configEntity6 = ListUtils.find(appConfigProtoResult.itemList,
                appConfigEntity -> _lambda$saveUpdateConfig$0(appConfigEntity));
        saveConfigEntity(AppProfile.getContext(), configEntity6, 179);
    }
}
