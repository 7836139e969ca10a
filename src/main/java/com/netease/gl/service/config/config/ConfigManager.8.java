package com.netease.gl.service.config.config;

import android.content.Context;
import android.text.TextUtils;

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

/**
 * 配置管理
 */
public class ConfigManager {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 保存用户引导配置
     */
    private static void saveUserGuideConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94212, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult userguideConfigList = serverConfigResultMap.get(Util.d(""));
        if (userguideConfigList != null && !CollectionUtil.isEmpty(userguideConfigList.itemList)) {
            AppConfigEntity appConfigEntity = ListUtils.find(userguideConfigList.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity child) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false,
                        94306, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else if (!TextUtils.isEmpty(child.getValue()) && child.isOsValid()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            if (appConfigEntity == null) {
                return;
            }
            if (!TextUtils.isEmpty(appConfigEntity.getValue())) {
                saveConfigEntity(AppProfile.getContext(), appConfigEntity, 33);
            }
        }
    }

    /**
     * 保存视频配置
     */
    private static void saveVideoConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94213, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult videoConfigList = serverConfigResultMap.get(Util.d(""));

        Set<Integer> configFlag = new HashSet<>();
        configFlag.add(71);
        configFlag.add(184);
        configFlag.add(187);
        configFlag.add(188);
        configFlag.add(189);
        configFlag.add(190);
        configFlag.add(191);
        configFlag.add(192);
        configFlag.add(193);
        configFlag.add(196);
        configFlag.add(198);
        configFlag.add(199);
        configFlag.add(204);
        configFlag.add(209);
        configFlag.add(211);
        configFlag.add(215);
        configFlag.add(220);
        configFlag.add(221);
        configFlag.add(222);
        configFlag.add(223);
        configFlag.add(238);
        configFlag.add(240);
        configFlag.add(282);
        configFlag.add(296);
        configFlag.add(297);

        if (videoConfigList != null && !CollectionUtil.isEmpty(videoConfigList.itemList)) {
            for (AppConfigEntity entity : videoConfigList.itemList) {
                //未支持当前os或隐藏的配置不保存
                if (!entity.isOsValid() || entity.hidden) {
                    continue;
                }
                String configName = entity.name;
                if (Util.d("").equals(configName)) {
                    SerializableList<AppConfigEntity> list = new SerializableList<>();
                    list.addAll(entity.getItemList());
                    saveConfigEntityList(AppProfile.getContext(), list,
                            30, Util.d(""));
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(71);
                    saveConfigEntity(AppProfile.getContext(), entity, 71);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(184);
                    saveConfigEntity(AppProfile.getContext(), entity, 184);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(187);
                    saveConfigEntity(AppProfile.getContext(), entity, 187);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(188);
                    saveConfigEntity(AppProfile.getContext(), entity, 188);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(189);
                    saveConfigEntity(AppProfile.getContext(), entity, 189);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(190);
                    saveConfigEntity(AppProfile.getContext(), entity, 190);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(191);
                    saveConfigEntity(AppProfile.getContext(), entity, 191);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(192);
                    saveConfigEntity(AppProfile.getContext(), entity, 192);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(193);
                    saveConfigEntity(AppProfile.getContext(), entity, 193);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(196);
                    saveConfigEntity(AppProfile.getContext(), entity, 196);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(198);
                    saveConfigEntity(AppProfile.getContext(), entity, 198);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(199);
                    saveConfigEntity(AppProfile.getContext(), entity, 199);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(204);
                    saveConfigEntity(AppProfile.getContext(), entity, 204);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(209);
                    saveConfigEntity(AppProfile.getContext(), entity, 209);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(211);
                    saveConfigEntity(AppProfile.getContext(), entity, 211);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(215);
                    saveConfigEntity(AppProfile.getContext(), entity, 215);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(220);
                    saveConfigEntity(AppProfile.getContext(), entity, 220);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(221);
                    saveConfigEntity(AppProfile.getContext(), entity, 221);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(222);
                    saveConfigEntity(AppProfile.getContext(), entity, 222);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(223);
                    saveConfigEntity(AppProfile.getContext(), entity, 223);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(238);
                    saveConfigEntity(AppProfile.getContext(), entity, 238);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(240);
                    saveConfigEntity(AppProfile.getContext(), entity, 240);
                } else if (Util.d("").equals(entity.name)) {
                    configFlag.remove(282);
                    saveConfigEntity(AppProfile.getContext(), entity, 282);
                } else if (Util.d("").equals(entity.name)) {
                    configFlag.remove(289);
                    saveConfigEntity(AppProfile.getContext(), entity, 289);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(296);
                    saveConfigEntity(AppProfile.getContext(), entity, 296);
                } else if (Util.d("").equals(configName)) {
                    configFlag.remove(297);
                    saveConfigEntity(AppProfile.getContext(), entity, 297);
                }
            }
        }

        //若未从服务端获取相关配置，配置信息清除
        for (int configId : configFlag) {
            saveConfigEntity(AppProfile.getContext(),null, configId);
        }
    }

    /**
     * 保存VIP引导配置
     */
    private static void saveVipGuide(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94222, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String sectionName = Util.d("");
        AppConfigProtoResult vodAppList = serverConfigResultMap.get(sectionName);
        if (vodAppList != null && !CollectionUtil.isEmpty(vodAppList.itemList)) {
            SerializableList<AppConfigEntity> list = new SerializableList<>();
            list.addAll(vodAppList.itemList);
            saveConfigEntityList(AppProfile.getContext(), list, 186, sectionName);
        } else {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 186);
        }
    }

    /**
     * 保存语音房配置
     */
    private static void saveVoiceRoomConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94219, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String sectionName = Util.d("");
        AppConfigProtoResult vodAppList = serverConfigResultMap.get(sectionName);
        if (vodAppList != null && !CollectionUtil.isEmpty(vodAppList.itemList)) {
            SerializableList<AppConfigEntity> list = new SerializableList<>();
            list.addAll(vodAppList.itemList);
            saveConfigEntityList(AppProfile.getContext(), list, 79, sectionName);
        }
    }

    /**
     * 保存Wc配置信息
     */
    private static void saveWcConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94228, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult list = serverConfigResultMap.get(Util.d(""));
        if (list != null && !CollectionUtil.isEmpty(list.itemList)) {
            AppConfigEntity appConfigEntity = ListUtils.find(list.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity child) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false,
                        94296, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else if (AppProfile.getContext().getString(R.string.service_config_manager_page_v2).equals(child.name) && child.isOsValid()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            if (appConfigEntity != null) {
                saveConfigEntity(AppProfile.getContext(), appConfigEntity, 6);
            }
        }
    }

    /**
     * 保存Xyq配置
     */
    private static void saveXyqConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94218, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult list = serverConfigResultMap.get(Util.d(""));
        if (list != null && !CollectionUtil.isEmpty(list.itemList)) {
            Context context = AppProfile.getContext();
            for (AppConfigEntity appConfigEntity : list.itemList) {
                if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 3);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 4);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 9);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 10);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 19);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 206);
                } else if (Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid()) {
                    saveConfigEntity(context, appConfigEntity, 294);
                }
            }
        }
    }


}
