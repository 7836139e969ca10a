package com.netease.gl.service.config.config;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置管理类实现
 */
public class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final HashMap<String, Integer> configNameKeyMap = new HashMap<>();
    /**
     * 单个配置内存级缓存
     */
    private static final Map<Integer, AppConfigEntity> configCache = new ConcurrentHashMap<>(200);
    /**
     * 配置列表内存级缓存
     */
    private static final Map<Integer, List<AppConfigEntity>> configListCache = new ConcurrentHashMap<>(32);
    /**
     * 配置变化观察者
     */
    private static final Map<Integer, MutableLiveData<AppConfigEntity>> configLdMap = new ConcurrentHashMap<>();
    private static final Map<Integer, MutableLiveData<List<AppConfigEntity>>> configListLdMap = new ConcurrentHashMap<>();

    private static void saveCircleConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94233, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult entityListResult = result.get(key);
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
        entityResultList.addAll(entityListResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), entityResultList, 25, key);
    }

    public static boolean saveConfigEntity(Context context, AppConfigEntity entity, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, entity, index}, null, changeQuickRedirect, true, 94244, new Class[]{Context.class, AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (entity != null && entity.name != null) {
            configNameKeyMap.put(entity.name, index);
        }
        MutableLiveData<AppConfigEntity> liveData = configLdMap.get(index);
        if (liveData != null) {
            liveData.postValue(entity);
        }
        if (entity != null)
            configCache.put(index, entity);
        log(Util.d("") + index + Util.d("") + configCache.size());
        return ConfigMMKVStore.saveConfigEntity(entity, index);
    }

    public static boolean saveConfigEntityList(Context context, SerializableList<AppConfigEntity> entityList, int index, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, entityList, index, key}, null, changeQuickRedirect, true, 94245, new Class[]{Context.class, SerializableList.class, Integer.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        MutableLiveData<List<AppConfigEntity>> liveData = configListLdMap.get(index);
        if (liveData != null) {
            liveData.postValue(entityList);
        }
        if (entityList != null)
            configListCache.put(index, entityList);

        log(Util.d("") + index + Util.d("") + configListCache.size());
        return ConfigMMKVStore.saveConfigEntityList(entityList, index);
    }

    private static void saveContentConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94216, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity contentConfig = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94284, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return AppProfile.getContext().getString(R.string.service_config_manager_focus_on_recommendation_entry).equals(entity.name) && entity.isOsValid();
                }
            }
        });
        if (contentConfig != null) {
            saveConfigEntity(AppProfile.getContext(), contentConfig, 1);
        }
    }

    private static void saveCycle2Config(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94208, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        String key = Util.d("");
        AppConfigProtoResult entityListResult = result.get(key);
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
        entityResultList.addAll(entityListResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), entityResultList, 39, key);
    }

    private static void saveDefaultUserHeadIconConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94235, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity defaultUserHeadCoverEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94302, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return Util.d("").equals(entity.name) && entity.isOsValid();
                }
            }
        });
        saveConfigEntity(AppProfile.getContext(), defaultUserHeadCoverEntity, 90);
    }

    private static void saveEngiModeConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94237, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity engiModeValue = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94304, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return Util.d("").equals(entity.name) && entity.isOsValid();
                }
            }
        });
        saveConfigEntity(AppProfile.getContext(), engiModeValue, 113);
    }

    private static void saveFeedConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94217, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity feedConfigEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94286, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return AppProfile.getContext().getString(R.string.service_config_manager_music_classification).equals(entity.name) && entity.isOsValid();
                }
            }
        });

        AppConfigEntity videoEditConfigEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94288, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return AppProfile.getContext().getString(R.string.service_config_manager_video_edit_music_classification).equals(entity.name) && entity.isOsValid();
                }
            }
        });

        if (feedConfigEntity != null)
            saveConfigEntity(AppProfile.getContext(), feedConfigEntity, 2);

        if (videoEditConfigEntity != null)
            saveConfigEntity(AppProfile.getContext(), videoEditConfigEntity, 65);
    }

    private static void saveGameCenterTypesConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94210, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity entity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94272, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return AppProfile.getContext().getString(R.string.service_config_manager_game_center_classification).equals(entity.name) && entity.isOsValid();
                }
            }
        });
        if (entity != null) {
            SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
            entityResultList.addAll(entity.getItemList());
            saveConfigEntityList(AppProfile.getContext(), entityResultList, 43, Util.d("") + AppProfile.getContext().getString(R.string.service_config_manager_game_center_classification));
        }
    }
}
