package com.netease.gl.service.config.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.config.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.xcrash.Util;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void saveLiteAppConfig(Map<String, AppConfigProtoResult> resultMap) {
        if(PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94202, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        // ids that receive no entry below are cleared afterwards
        Set<Integer> invalidSet = new HashSet<>();
        invalidSet.add(224);
        invalidSet.add(225);
        invalidSet.add(227);
        invalidSet.add(226);
        invalidSet.add(228);
        invalidSet.add(229);
        invalidSet.add(230);
        invalidSet.add(231);
        invalidSet.add(232);
        invalidSet.add(233);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            for (AppConfigEntity entity : configProtoResult.itemList) {
                if (entity.isOsValid() && !entity.hidden) {
                    String name = entity.name;
                    if (Util.d("").equals(name)) {
                        invalidSet.remove(224);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 224);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(225);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 225);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(227);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 227);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(226);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 226);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(228);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 228);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(229);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 229);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(230);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 230);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(231);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 231);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(232);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 232);
                    } else if (Util.d("").equals(name)) {
                        invalidSet.remove(233);
                        ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 233);
                    }
                }
            }
        }
        for (Integer configId : invalidSet) {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, configId);
        }
    }

    private static void saveGodCurrencyConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94221, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 110, key);
        } else {
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), null, 110, key);
        }
    }

    private static void saveGroupChatCbgConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94236, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 108, key);
        }
    }

    private static void saveLynxSettingConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94225, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 260, key);
        } else {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 260);
        }
    }

    private static void saveInstallApkGuideConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94220, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 81, key);
        }
    }

    private static void saveGameConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94230, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 8, key);
        }
    }

    private static void saveMiniProgramJumpConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94223, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 241, key);
        } else {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 241);
        }
    }

    private static void saveKolSellerConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94207, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94250, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    return Util.d("").equals(component.name) && component.isOsValid();
                }
            });
            ConfigManager.saveConfigEntity(AppProfile.getContext(), configEntity, 124);
        }
    }

    private static void saveGameCircleTypesConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94211, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94294, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    return AppProfile.getContext().getString(R.string.service_config_manager_game_circle_classification).equals(component.name) && component.isOsValid();
                }
            });
            if (configEntity != null) {
                SerializableList<AppConfigEntity> configEntityList = new SerializableList<>();
                configEntityList.addAll(configEntity.getItemList());
                ConfigManager.saveConfigEntityList(AppProfile.getContext(),
                        configEntityList,
                        40,
                        Util.d("")
                                + AppProfile.getContext().getString(R.string.service_config_manager_game_circle_classification));
            }
        }
    }

    private static void saveLineWebtoonConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94232, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        if(configProtoResult !=null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94298, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    return Util.d("").equals(component.name) && component.isOsValid();
                }
            });
            if (configEntity != null) {
                ConfigManager.saveConfigEntity(AppProfile.getContext(), configEntity, 23);
            }
        }
    }

    private static void saveNetEaseVipBetaConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94206, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 152, key);
        } else {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 152);
        }
    }
}
