package com.netease.gl.service.config.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SerializableUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.AppConfigSavedEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import scheduler.Schedulers;

/**
 * .appconfig管理
 *
 */
public class ConfigManager {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////// CONST //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "ConfigManager";
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////// FIELD //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String KEY_PRE = "config_manager_item_";

    //配置name和id的对应关系
    private static final HashMap<String, Integer> configNameKeyMap = new HashMap<>();

    //配置缓存
    private static final Map<Integer, AppConfigEntity> configCache = new ConcurrentHashMap<>(200);
    private static final Map<Integer, List<AppConfigEntity>> configListCache = new ConcurrentHashMap<>(32);

    //数据Ld存储
    private static final Map<Integer, MutableLiveData<AppConfigEntity>> configLdMap = new ConcurrentHashMap<>();
    private static final Map<Integer, MutableLiveData<List<AppConfigEntity>>> configListLdMap = new ConcurrentHashMap<>();

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////// PUBLIC METHOD ///////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    //获取一个配置信息，如果内部缓存里没有，需要一个context创建一个
    //兼容一下mmkv里没有读不到的case
    @Nullable
    public static AppConfigEntity getConfigEntity(Context context, int key) {
        long start = SystemClock.elapsedRealtime();

        AppConfigEntity config;
        config = configCache.get(key);
        if (config != null) {
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return config;
        }

        config = ConfigMMKVStore.getConfigEntity(key);
        if (config != null) {
            configCache.put(key, config);
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return config;
        }

        String newPath = YXFStorage.Global.getFile(context, changeKeyCompatFile(key));
        if (!TextUtils.isEmpty(newPath) && FileUtil.isFileExists(newPath)) {
            config = (AppConfigEntity) SerializableUtil.load(newPath);
        }
        return config;
    }

    //获取一个数组类型的config
    @Nullable
    public static SerializableList<AppConfigEntity> getConfigEntityList(Context context, int key) {
        long start = SystemClock.elapsedRealtime();

        List<AppConfigEntity> configList = configListCache.get(key);
        if (configList != null) {
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return new SerializableList<>(configList);
        }

        configList = ConfigMMKVStore.getConfigEntityList(key);
        if (configList != null) {
            configListCache.put(key, configList);
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return new SerializableList<>(configList);
        }

        String newPath = YXFStorage.Global.getFile(context, changeKeyCompatFile(key));
        SerializableList<AppConfigEntity> configs = null;
        if (!TextUtils.isEmpty(newPath) && FileUtil.isFileExists(newPath)) {
            configs = (SerializableList<AppConfigEntity>) SerializableUtil.load(newPath);
        }
        return configs;
    }


    //获取配置信息，以一个名字的形式
    @Nullable
    public static AppConfigEntity getConfigEntityWithName(Context context, String name) {
        AppConfigEntity result;
        Integer key = configNameKeyMap.get(name);

        if (key == null) {
            result = null;
        } else {
            result = getConfigEntity(context, key);
        }
        return result;
    }

    //使用key获取LiveData，首次获取时在后台读取配置
    public static LiveData<AppConfigEntity> getConfigLd(int key) {
        MutableLiveData<AppConfigEntity> ld = configLdMap.get(key);
        if (ld == null) {
            ld = new MutableLiveData<>();
            configLdMap.put(key, ld);
            MutableLiveData<AppConfigEntity> finalLd = ld;
            Rx2Creator.createObservableTask(() -> {
                finalLd.postValue(getConfigEntity(ContextProvider.getGlobalContext(), key));
                return true;
            }, Schedulers.io());
        }

        return ld;
    }

    //使用key获取数组类型的LiveData，首次获取时在后台读取配置
    public static LiveData<List<AppConfigEntity>> getConfigListLd(int key) {
        MutableLiveData<List<AppConfigEntity>> ld = configListLdMap.get(key);
        if (ld == null) {
            ld = new MutableLiveData<>();
            configListLdMap.put(key, ld);
            MutableLiveData<List<AppConfigEntity>> finalLd = ld;
            Rx2Creator.createObservableTask(() -> {
                finalLd.postValue(getConfigEntityList(ContextProvider.getGlobalContext(), key));
                return true;
            }, Schedulers.io());
        }

        return ld;
    }

    private static void log(String content) {
    }


    /**
     * 解析公共的appconfig配置
     */
    public static void parseConfigs(@Nullable List<AppConfigProtoResult> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }
        Map<String, AppConfigProtoResult> dataMap = new HashMap<>();
        for (AppConfigProtoResult config : configs) {
            dataMap.put(config.module, config);
        }
        saveUpdateConfig(dataMap);
        saveContentConfig(dataMap);
        saveFeedConfig(dataMap);
        saveXyqConfig(dataMap);
        saveAppSettingConfig(dataMap);
        saveWcConfig(dataMap);
        saveGameConfig(dataMap);
        saveShareConfig(dataMap);
        saveLineWebtoonConfig(dataMap);
        saveCircleConfig(dataMap);
        saveVideoConfig(dataMap);
        saveChatConfig(dataMap);
        saveUserGuideConfig(dataMap);
        saveResourcePackConfig(dataMap);
        saveGameCircleTypesConfig(dataMap);
        saveGameCenterTypesConfig(dataMap);
        saveCycle2Config(dataMap);
        saveVoiceRoomConfig(dataMap);
        saveInstallApkGuideConfig(dataMap);
        saveTestConfig(dataMap);
        saveDefaultUserHeadIconConfig(dataMap);
        saveGroupChatCbgConfig(dataMap);
        saveEngiModeConfig(dataMap);
        saveGodCurrencyConfig(dataMap);
        saveCbgConfigGameList(dataMap);
        saveKolSellerConfig(dataMap);
        saveBdConfig(dataMap);
        saveSelfPageConfig(dataMap);
        saveCCDiversionConfig(dataMap);
        saveNetEaseVipBetaConfig(dataMap);
        savePluginConfig(dataMap);
        saveVipGuide(dataMap);
        saveLiteAppConfig(dataMap);
        saveMiniProgramJumpConfig(dataMap);
        saveLynxSettingConfig(dataMap);
        saveRedBookV2ThemeConfig(dataMap);

        // 通知配置已保存
        EventbusUtil.post(new AppConfigSavedEvent());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// FILTER METHOD //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static boolean isCbgConfigGameEntity(AppConfigEntity entity) {
        if (Util.decode("").equals(entity.name) && entity.isOsValid()) {
            return true;
        }
        return false;
    }

    private static boolean isUpdateConfigEntity(AppConfigEntity entity) {
        return Util.decode("").equals(entity.name);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// PRIVATE METHOD /////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static String changeKeyCompatFile(int key) {
        return Util.decode("") + key;
    }
}
