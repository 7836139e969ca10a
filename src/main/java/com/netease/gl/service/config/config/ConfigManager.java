/*
 * Keeps app configuration entries from the server in static memory caches and a key-value store,
 * and serves them by numeric index or by name, with a serialized-file tier as a last fallback for
 * reads. parseConfigs indexes the server results by module and runs a fixed sequence of per-module
 * save methods; each one picks matching entries and hands them to saveConfigEntity or
 * saveConfigEntityList, which update the caches, post the value to any LiveData already handed out
 * for that index, and persist it through ConfigMMKVStore. Readers use getConfigEntity and
 * getConfigEntityList, which try memory, then the store, then a legacy file. getConfigLd and
 * getConfigListLd return one shared LiveData per index that later saves refresh. Name lookups only
 * work for names recorded by a save earlier in the same process.
 */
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

import io.reactivex.schedulers.Schedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import java.util.HashSet;
import java.util.Set;
import com.netease.gl.glbase.util.ListUtils;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.config.R;
import com.netease.gl.service.config.component.Sdks;

/**
 * .appconfig管理
 * <p><b>app配置管理</b>
 * 配置管理类实现
 * 配置管理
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
    /**
     * List-type configs by index, filled by saveConfigEntityList and by the store tier of
     * getConfigEntityList. Like configCache it is a ConcurrentHashMap, which rejects null values,
     * so the writers guard against null before putting. The 200 and 32 passed to the constructors
     * are initial capacities only and do not cap how many indexes can be held.
     */
    private static final Map<Integer, List<AppConfigEntity>> configListCache = new ConcurrentHashMap<>(32);

    //数据Ld存储
    private static final Map<Integer, MutableLiveData<AppConfigEntity>> configLdMap = new ConcurrentHashMap<>();
    /**
     * List-type counterpart of configLdMap: holds the LiveData that getConfigListLd created for an
     * index, which saveConfigEntityList posts each new list to. An index gets an entry only when
     * some caller asks for its LiveData, so saves for indexes nobody has asked for skip the
     * notification step entirely.
     */
    private static final Map<Integer, MutableLiveData<List<AppConfigEntity>>> configListLdMap = new ConcurrentHashMap<>();

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////// PUBLIC METHOD ///////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    //获取一个配置信息，如果内部缓存里没有，需要一个context创建一个
    //兼容一下mmkv里没有读不到的case
    @Nullable
    public static AppConfigEntity getConfigEntity(Context context, int key) {
        // The start time feeds only the elapsed-time figure in the log messages; it plays no part
        // in choosing the result.
        long start = SystemClock.elapsedRealtime();

        AppConfigEntity config;
        // First tier is memory. A hit returns immediately without touching the store or the disk,
        // so whatever was last cached for this key wins over newer store contents.
        config = configCache.get(key);
        if (config != null) {
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return config;
        }

        // Second tier is ConfigMMKVStore. A value found there is put into configCache, so the next
        // call for the same key is answered by the first tier.
        config = ConfigMMKVStore.getConfigEntity(key);
        if (config != null) {
            configCache.put(key, config);
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return config;
        }

        // Third tier is a serialized file in YXFStorage's global area whose name comes from
        // changeKeyCompatFile. Unlike the store tier, a value loaded here is not put into
        // configCache, so every call that falls through to this point reads the file again. An
        // empty path or a missing file leaves config null, which is what the method then returns.
        String newPath = YXFStorage.Global.getFile(context, changeKeyCompatFile(key));
        if (!TextUtils.isEmpty(newPath) && FileUtil.isFileExists(newPath)) {
            // The cast requires the file to hold an AppConfigEntity; a file holding some other
            // serialized type makes this line throw ClassCastException rather than return null.
            config = (AppConfigEntity) SerializableUtil.load(newPath);
        }
        return config;
    }

    //获取一个数组类型的config
    @Nullable
    public static SerializableList<AppConfigEntity> getConfigEntityList(Context context, int key) {
        // Same three tiers as getConfigEntity, but over configListCache and the store's list
        // methods.
        long start = SystemClock.elapsedRealtime();

        // The cache holds plain List values, so each return wraps the cached list in a new
        // SerializableList to match the declared return type.
        List<AppConfigEntity> configList = configListCache.get(key);
        if (configList != null) {
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return new SerializableList<>(configList);
        }

        // A list found in the store is cached under the same key before returning, so a second
        // call for this key is served from memory and wrapped the same way.
        configList = ConfigMMKVStore.getConfigEntityList(key);
        if (configList != null) {
            configListCache.put(key, configList);
            log(Util.decode("") + key + Util.decode("") + (SystemClock.elapsedRealtime() - start));
            return new SerializableList<>(configList);
        }

        // The legacy file name comes from changeKeyCompatFile, the same as for single configs, so
        // a list index and a single index with the same number map to the same file. What is
        // loaded is cast to SerializableList and returned without caching; an empty path or a
        // missing file gives null.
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
        // configNameKeyMap is filled only by saveConfigEntity when it stores an entity with a
        // non-null name. Before any such save in this process, or for names only ever stored
        // through saveConfigEntityList, the lookup misses and the method returns null without
        // consulting the store or disk.
        Integer key = configNameKeyMap.get(name);

        if (key == null) {
            result = null;
        } else {
            // A resolved index goes through the same lookup as a direct call; for example a name
            // last recorded for index 23 gives exactly what getConfigEntity(context, 23) would.
            result = getConfigEntity(context, key);
        }
        return result;
    }

    //使用key获取LiveData，首次获取时在后台读取配置
    public static LiveData<AppConfigEntity> getConfigLd(int key) {
        // One LiveData per index is created and kept for the life of the process, and the same
        // instance is returned to every caller, so all observers of an index see the same values.
        MutableLiveData<AppConfigEntity> ld = configLdMap.get(key);
        if (ld == null) {
            ld = new MutableLiveData<>();
            // The LiveData is registered in configLdMap before the initial load is started, so a
            // saveConfigEntity that runs for this index while the load is pending already finds it
            // and posts its value.
            configLdMap.put(key, ld);
            MutableLiveData<AppConfigEntity> finalLd = ld;
            // The initial read is given to Rx2Creator with the IO scheduler and reports its result
            // through postValue, which may be called from a background thread. The posted value is
            // null when none of the three tiers has the config.
            Rx2Creator.createObservableTask(() -> {
                finalLd.postValue(getConfigEntity(ContextProvider.getGlobalContext(), key));
                return true;
            }, Schedulers.io());
        }

        // On the first call the returned LiveData holds no value yet; observers get one when the
        // load task or a later save posts it, whichever comes first, and a later post replaces an
        // earlier one.
        return ld;
    }

    //使用key获取数组类型的LiveData，首次获取时在后台读取配置
    public static LiveData<List<AppConfigEntity>> getConfigListLd(int key) {
        // Mirrors getConfigLd for list configs: one shared LiveData per index, registered before
        // the background read so that a concurrent saveConfigEntityList can reach it.
        MutableLiveData<List<AppConfigEntity>> ld = configListLdMap.get(key);
        if (ld == null) {
            ld = new MutableLiveData<>();
            configListLdMap.put(key, ld);
            MutableLiveData<List<AppConfigEntity>> finalLd = ld;
            Rx2Creator.createObservableTask(() -> {
                // The read posts the SerializableList from getConfigEntityList, or null when the
                // index has no list in memory, in the store or in a legacy file.
                finalLd.postValue(getConfigEntityList(ContextProvider.getGlobalContext(), key));
                return true;
            }, Schedulers.io());
        }

        return ld;
    }

    /**
     * The body is empty, so the timing and size messages that callers build are discarded; the
     * only cost of a call is the string concatenation done by the caller.
     */
    private static void log(String content) {
    }


    /**
     * 解析公共的appconfig配置
     */
    public static void parseConfigs(@Nullable List<AppConfigProtoResult> configs) {
        // A null or empty result list returns before any save, so caches, stored values and
        // observers stay as they were and no AppConfigSavedEvent is posted.
        if (configs == null || configs.isEmpty()) {
            return;
        }
        // Results are indexed by their module field. If two results share a module, the later one
        // in the list replaces the earlier one, and each save method below only ever looks up its
        // own module in this map.
        Map<String, AppConfigProtoResult> dataMap = new HashMap<>();
        for (AppConfigProtoResult config : configs) {
            dataMap.put(config.module, config);
        }
        // The save methods run one after another on the calling thread. Depending on whether its
        // module is present, each one saves, clears or leaves alone the indexes it owns, and the
        // rules differ between methods, so check the method itself before assuming a missing
        // module clears its indexes.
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
        // The event below is posted only after every save method above has returned, so a
        // subscriber reading configs in response to it sees this whole response applied.
        saveRedBookV2ThemeConfig(dataMap);

        // 通知配置已保存
        EventbusUtil.post(new AppConfigSavedEvent());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// FILTER METHOD //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static boolean isCbgConfigGameEntity(AppConfigEntity entity) {
        // Accepts an entity only when its name matches and isOsValid holds, the same test most of
        // the anonymous finders in this class apply.
        if (Util.decode("").equals(entity.name) && entity.isOsValid()) {
            return true;
        }
        return false;
    }

    private static boolean isUpdateConfigEntity(AppConfigEntity entity) {
        // Matches by name only, without the isOsValid test, so saveUpdateConfig stores the
        // matching entity for index 179 whatever its OS setting says.
        return Util.decode("").equals(entity.name);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// PRIVATE METHOD /////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static String changeKeyCompatFile(int key) {
        // Builds the legacy file name by appending the decimal index to a fixed prefix, so index
        // 23 gives that prefix followed by the characters 23. Both getConfigEntity and
        // getConfigEntityList call this, so one number always maps to one file name.
        return Util.decode("") + key;
    }

    /**
     * Redirect object passed to every PatchProxy.proxy call in this class. When PatchProxy reports
     * the call as supported, the method returns early, using the patch's result where there is
     * one, and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * app配置保存
     */
    private static void saveAppSettingConfig(final Map<String, AppConfigProtoResult> resultMap) {
        // If this returns early, nothing below runs, including the final loop, so no setting id is
        // cleared for this response.
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94227, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        // The settings module is looked up once. When it is missing or has no items, the loop
        // below is skipped and every id placed in the set is cleared at the end.
        AppConfigProtoResult appConfigResult = resultMap.get(Util.d(""));
        // Ids left in this set after the loop are saved with a null entity
        Set<Integer> notUsedSettingIds = new HashSet<>();
        // Every id added to this set is saved as null at the end unless the loop removes it on a
        // match. Ids the loop saves without ever adding them here, such as 7, 12, 13, 75 and 125,
        // are not tracked, so they keep their last value when a later response stops sending them.
        notUsedSettingIds.add(5);
        notUsedSettingIds.add(15);
        notUsedSettingIds.add(16);
        notUsedSettingIds.add(17);
        notUsedSettingIds.add(20);
        notUsedSettingIds.add(21);
        notUsedSettingIds.add(22);
        notUsedSettingIds.add(28);
        notUsedSettingIds.add(32);
        notUsedSettingIds.add(34);
        notUsedSettingIds.add(44);
        notUsedSettingIds.add(45);
        notUsedSettingIds.add(46);
        notUsedSettingIds.add(47);
        notUsedSettingIds.add(48);
        notUsedSettingIds.add(49);
        notUsedSettingIds.add(50);
        notUsedSettingIds.add(51);
        notUsedSettingIds.add(52);
        notUsedSettingIds.add(53);
        notUsedSettingIds.add(126);
        notUsedSettingIds.add(55);
        notUsedSettingIds.add(59);
        notUsedSettingIds.add(62);
        notUsedSettingIds.add(61);
        notUsedSettingIds.add(64);
        notUsedSettingIds.add(66);
        notUsedSettingIds.add(67);
        notUsedSettingIds.add(68);
        notUsedSettingIds.add(69);
        notUsedSettingIds.add(70);
        notUsedSettingIds.add(73);
        notUsedSettingIds.add(74);
        notUsedSettingIds.add(77);
        notUsedSettingIds.add(80);
        notUsedSettingIds.add(82);
        notUsedSettingIds.add(83);
        notUsedSettingIds.add(85);
        notUsedSettingIds.add(84);
        notUsedSettingIds.add(86);
        notUsedSettingIds.add(88);
        notUsedSettingIds.add(89);
        notUsedSettingIds.add(91);
        notUsedSettingIds.add(93);
        notUsedSettingIds.add(92);
        notUsedSettingIds.add(94);
        notUsedSettingIds.add(97);
        notUsedSettingIds.add(98);
        notUsedSettingIds.add(104);
        notUsedSettingIds.add(105);
        notUsedSettingIds.add(99);
        notUsedSettingIds.add(101);
        notUsedSettingIds.add(107);
        notUsedSettingIds.add(106);
        notUsedSettingIds.add(109);
        notUsedSettingIds.add(111);
        notUsedSettingIds.add(112);
        notUsedSettingIds.add(114);
        notUsedSettingIds.add(115);
        notUsedSettingIds.add(116);
        notUsedSettingIds.add(118);
        notUsedSettingIds.add(119);
        notUsedSettingIds.add(121);
        notUsedSettingIds.add(122);
        notUsedSettingIds.add(128);
        notUsedSettingIds.add(129);
        notUsedSettingIds.add(130);
        notUsedSettingIds.add(137);
        notUsedSettingIds.add(151);
        notUsedSettingIds.add(138);
        notUsedSettingIds.add(139);
        notUsedSettingIds.add(140);
        notUsedSettingIds.add(144);
        notUsedSettingIds.add(147);
        notUsedSettingIds.add(157);
        notUsedSettingIds.add(150);
        notUsedSettingIds.add(158);
        notUsedSettingIds.add(159);
        notUsedSettingIds.add(160);
        notUsedSettingIds.add(161);
        notUsedSettingIds.add(162);
        notUsedSettingIds.add(163);
        notUsedSettingIds.add(164);
        notUsedSettingIds.add(165);
        notUsedSettingIds.add(166);
        notUsedSettingIds.add(168);
        notUsedSettingIds.add(169);
        notUsedSettingIds.add(170);
        notUsedSettingIds.add(178);
        notUsedSettingIds.add(177);
        notUsedSettingIds.add(171);
        notUsedSettingIds.add(174);
        notUsedSettingIds.add(175);
        notUsedSettingIds.add(176);
        notUsedSettingIds.add(180);
        notUsedSettingIds.add(185);
        notUsedSettingIds.add(194);
        notUsedSettingIds.add(195);
        notUsedSettingIds.add(197);
        notUsedSettingIds.add(200);
        notUsedSettingIds.add(201);
        notUsedSettingIds.add(203);
        notUsedSettingIds.add(205);
        notUsedSettingIds.add(207);
        notUsedSettingIds.add(208);
        notUsedSettingIds.add(210);
        notUsedSettingIds.add(212);
        notUsedSettingIds.add(213);
        notUsedSettingIds.add(214);
        notUsedSettingIds.add(216);
        notUsedSettingIds.add(217);
        notUsedSettingIds.add(218);
        notUsedSettingIds.add(219);
        notUsedSettingIds.add(236);
        notUsedSettingIds.add(237);
        notUsedSettingIds.add(239);
        notUsedSettingIds.add(242);
        notUsedSettingIds.add(243);
        notUsedSettingIds.add(244);
        notUsedSettingIds.add(245);
        notUsedSettingIds.add(246);
        notUsedSettingIds.add(252);
        notUsedSettingIds.add(253);
        notUsedSettingIds.add(248);
        notUsedSettingIds.add(249);
        notUsedSettingIds.add(250);
        notUsedSettingIds.add(251);
        notUsedSettingIds.add(254);
        notUsedSettingIds.add(255);
        notUsedSettingIds.add(256);
        notUsedSettingIds.add(257);
        notUsedSettingIds.add(258);
        notUsedSettingIds.add(259);
        notUsedSettingIds.add(261);
        notUsedSettingIds.add(262);
        notUsedSettingIds.add(263);
        notUsedSettingIds.add(264);
        notUsedSettingIds.add(265);
        notUsedSettingIds.add(266);
        notUsedSettingIds.add(269);
        notUsedSettingIds.add(270);
        notUsedSettingIds.add(271);
        notUsedSettingIds.add(272);
        notUsedSettingIds.add(280);
        notUsedSettingIds.add(276);
        notUsedSettingIds.add(277);
        notUsedSettingIds.add(278);
        notUsedSettingIds.add(279);
        notUsedSettingIds.add(283);
        notUsedSettingIds.add(284);
        notUsedSettingIds.add(285);
        notUsedSettingIds.add(286);
        notUsedSettingIds.add(287);
        notUsedSettingIds.add(288);
        notUsedSettingIds.add(290);
        notUsedSettingIds.add(291);
        notUsedSettingIds.add(292);
        notUsedSettingIds.add(293);
        notUsedSettingIds.add(295);
        // The context is read once before the loop and passed on by most branches as
        // saveConfigEntity's first argument.
        final Context context = AppProfile.getContext();
        if (appConfigResult != null && !CollectionUtil.isEmpty(appConfigResult.itemList)) {
            for (AppConfigEntity configEntity : appConfigResult.itemList) {
                // Entities that are not valid for this OS or are marked hidden are skipped before
                // any matching, so they neither get saved nor take their id out of the set. For
                // example, a hidden entity for id 15 leaves 15 in the set and the final loop saves
                // null for 15.
                if (!configEntity.isOsValid() || configEntity.hidden) {
                    continue;
                }
                // Each branch compares the entity's name with its own string, and the chain stops
                // at the first branch that matches, so one entity writes at most one index. If two
                // entities match the same branch, both are saved in list order and the later one
                // is what remains.
                if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(5);
                    saveConfigEntity(context, configEntity, 5);
                } else if (Util.d("").equals(configEntity.name)) {
                    // Id 7 is saved without touching the set and was never added to it, so this
                    // method never clears it.
                    saveConfigEntity(context, configEntity, 7);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 12);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 13);
                } else if (Util.d("").equals(configEntity.name)) {
                    // The usual pattern from here on: take the id out of the set, then save the
                    // entity under that id, so a match in this response protects the id from the
                    // clearing loop.
                    notUsedSettingIds.remove(15);
                    saveConfigEntity(context, configEntity, 15);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(16);
                    saveConfigEntity(context, configEntity, 16);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(17);
                    saveConfigEntity(context, configEntity, 17);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(20);
                    saveConfigEntity(context, configEntity, 20);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(21);
                    saveConfigEntity(context, configEntity, 21);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(22);
                    saveConfigEntity(context, configEntity, 22);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(28);
                    saveConfigEntity(context, configEntity, 28);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(32);
                    saveConfigEntity(context, configEntity, 32);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(34);
                    saveConfigEntity(context, configEntity, 34);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(44);
                    saveConfigEntity(context, configEntity, 44);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(45);
                    saveConfigEntity(context, configEntity, 45);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(46);
                    saveConfigEntity(context, configEntity, 46);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(47);
                    saveConfigEntity(context, configEntity, 47);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(48);
                    saveConfigEntity(context, configEntity, 48);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(49);
                    saveConfigEntity(context, configEntity, 49);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(50);
                    saveConfigEntity(context, configEntity, 50);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(51);
                    saveConfigEntity(context, configEntity, 51);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(52);
                    saveConfigEntity(context, configEntity, 52);
                } else if (Util.d("").equals(configEntity.name)) {
                    // Branch order does not follow id order; id 126 is handled here between 52 and
                    // 55, and each branch only needs its own string and id to agree.
                    notUsedSettingIds.remove(126);
                    saveConfigEntity(context, configEntity, 126);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(55);
                    saveConfigEntity(context, configEntity, 55);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(59);
                    saveConfigEntity(context, configEntity, 59);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(62);
                    saveConfigEntity(context, configEntity, 62);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(61);
                    saveConfigEntity(context, configEntity, 61);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(64);
                    saveConfigEntity(context, configEntity, 64);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(66);
                    saveConfigEntity(context, configEntity, 66);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(67);
                    saveConfigEntity(context, configEntity, 67);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(68);
                    saveConfigEntity(context, configEntity, 68);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(69);
                    saveConfigEntity(context, configEntity, 69);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(70);
                    saveConfigEntity(context, configEntity, 70);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(73);
                    saveConfigEntity(context, configEntity, 73);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(74);
                    saveConfigEntity(context, configEntity, 74);
                } else if (Util.d("").equals(configEntity.name)) {
                    // Id 75, like 7, 12 and 13, is saved without set tracking and so is only ever
                    // overwritten, never cleared, by this method.
                    saveConfigEntity(context, configEntity, 75);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(77);
                    saveConfigEntity(context, configEntity, 77);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(78);
                    saveConfigEntity(context, configEntity, 78);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(80);
                    saveConfigEntity(context, configEntity, 80);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(82);
                    saveConfigEntity(context, configEntity, 82);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(83);
                    saveConfigEntity(context, configEntity, 83);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(85);
                    saveConfigEntity(context, configEntity, 85);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(84);
                    saveConfigEntity(context, configEntity, 84);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(86);
                    saveConfigEntity(context, configEntity, 86);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(88);
                    saveConfigEntity(context, configEntity, 88);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(89);
                    saveConfigEntity(context, configEntity, 89);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(91);
                    saveConfigEntity(context, configEntity, 91);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(93);
                    saveConfigEntity(context, configEntity, 93);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(92);
                    saveConfigEntity(context, configEntity, 92);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(94);
                    saveConfigEntity(context, configEntity, 94);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(97);
                    saveConfigEntity(context, configEntity, 97);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(98);
                    saveConfigEntity(context, configEntity, 98);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(99);
                    saveConfigEntity(context, configEntity, 99);
                } else if (Util.d("").equals(configEntity.name)) {
                    // HashSet.remove on an id that is not in the set just returns false, so
                    // branches like this one still save the entity and leave the set unchanged.
                    notUsedSettingIds.remove(100);
                    saveConfigEntity(context, configEntity, 100);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(101);
                    saveConfigEntity(context, configEntity, 101);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(104);
                    saveConfigEntity(context, configEntity, 104);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(105);
                    saveConfigEntity(context, configEntity, 105);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(107);
                    saveConfigEntity(context, configEntity, 107);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(106);
                    saveConfigEntity(context, configEntity, 106);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(109);
                    saveConfigEntity(context, configEntity, 109);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(111);
                    saveConfigEntity(context, configEntity, 111);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(112);
                    saveConfigEntity(context, configEntity, 112);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(114);
                    saveConfigEntity(context, configEntity, 114);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(115);
                    saveConfigEntity(context, configEntity, 115);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(116);
                    saveConfigEntity(context, configEntity, 116);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(118);
                    saveConfigEntity(context, configEntity, 118);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(119);
                    saveConfigEntity(context, configEntity, 119);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(121);
                    saveConfigEntity(context, configEntity, 121);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(122);
                    saveConfigEntity(context, configEntity, 122);
                } else if (Util.d("").equals(configEntity.name)) {
                    // Id 125 is another untracked id: saved on a match, never cleared here.
                    saveConfigEntity(context, configEntity, 125);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(128);
                    saveConfigEntity(context, configEntity, 128);
                } else if (Util.d("").equals(configEntity.name)) {
                    // This branch writes id 171, which is in the initial set, so a match here
                    // keeps 171 from being cleared at the end.
                    notUsedSettingIds.remove(171);
                    saveConfigEntity(context, configEntity, 171);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(130);
                    saveConfigEntity(context, configEntity, 130);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(137);
                    saveConfigEntity(context, configEntity, 137);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(139);
                    saveConfigEntity(context, configEntity, 139);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(138);
                    saveConfigEntity(context, configEntity, 138);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(140);
                    saveConfigEntity(context, configEntity, 140);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(144);
                    saveConfigEntity(context, configEntity, 144);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(145);
                    saveConfigEntity(context, configEntity, 145);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(147);
                    saveConfigEntity(context, configEntity, 147);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(150);
                    saveConfigEntity(context, configEntity, 150);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(157);
                    saveConfigEntity(context, configEntity, 157);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(158);
                    saveConfigEntity(context, configEntity, 158);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(159);
                    saveConfigEntity(context, configEntity, 159);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(160);
                    saveConfigEntity(context, configEntity, 160);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(161);
                    saveConfigEntity(context, configEntity, 161);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(162);
                    saveConfigEntity(context, configEntity, 162);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(163);
                    saveConfigEntity(context, configEntity, 163);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(164);
                    saveConfigEntity(context, configEntity, 164);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(165);
                    saveConfigEntity(context, configEntity, 165);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(166);
                    saveConfigEntity(context, configEntity, 166);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(168);
                    saveConfigEntity(context, configEntity, 168);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(169);
                    saveConfigEntity(context, configEntity, 169);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(170);
                    saveConfigEntity(context, configEntity, 170);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(177);
                    saveConfigEntity(context, configEntity, 177);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(178);
                    saveConfigEntity(context, configEntity, 178);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(174);
                    saveConfigEntity(context, configEntity, 174);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(175);
                    saveConfigEntity(context, configEntity, 175);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(176);
                    saveConfigEntity(context, configEntity, 176);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(180);
                    saveConfigEntity(context, configEntity, 180);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(181);
                    saveConfigEntity(context, configEntity, 181);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(182);
                    saveConfigEntity(context, configEntity, 182);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(183);
                    saveConfigEntity(context, configEntity, 183);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(185);
                    saveConfigEntity(context, configEntity, 185);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(194);
                    saveConfigEntity(context, configEntity, 194);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(195);
                    saveConfigEntity(context, configEntity, 195);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(197);
                    saveConfigEntity(context, configEntity, 197);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(200);
                    saveConfigEntity(context, configEntity, 200);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(201);
                    saveConfigEntity(context, configEntity, 201);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(202);
                    saveConfigEntity(context, configEntity, 202);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(203);
                    saveConfigEntity(context, configEntity, 203);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(205);
                    saveConfigEntity(context, configEntity, 205);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(207);
                    saveConfigEntity(context, configEntity, 207);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(208);
                    saveConfigEntity(context, configEntity, 208);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(210);
                    saveConfigEntity(context, configEntity, 210);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(216);
                    saveConfigEntity(context, configEntity, 216);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(212);
                    saveConfigEntity(context, configEntity, 212);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(213);
                    saveConfigEntity(context, configEntity, 213);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(214);
                    saveConfigEntity(context, configEntity, 214);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(217);
                    saveConfigEntity(context, configEntity, 217);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(218);
                    saveConfigEntity(context, configEntity, 218);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(219);
                    saveConfigEntity(context, configEntity, 219);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(236);
                    saveConfigEntity(context, configEntity, 236);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(234);
                    saveConfigEntity(context, configEntity, 234);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(235);
                    saveConfigEntity(context, configEntity, 235);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(237);
                    saveConfigEntity(context, configEntity, 237);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(239);
                    saveConfigEntity(context, configEntity, 239);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(242);
                    saveConfigEntity(context, configEntity, 242);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(243);
                    // This and several later branches pass AppProfile.getContext() directly
                    // instead of the local context taken before the loop; either way the value
                    // becomes saveConfigEntity's context argument.
                    saveConfigEntity(AppProfile.getContext(), configEntity, 243);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(244);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 244);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(245);
                    saveConfigEntity(context, configEntity, 245);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(246);
                    saveConfigEntity(context, configEntity, 246);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(247);
                    saveConfigEntity(context, configEntity, 247);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(252);
                    saveConfigEntity(context, configEntity, 252);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(253);
                    saveConfigEntity(context, configEntity, 253);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(254);
                    saveConfigEntity(context, configEntity, 254);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(248);
                    saveConfigEntity(context, configEntity, 248);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(249);
                    saveConfigEntity(context, configEntity, 249);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(250);
                    saveConfigEntity(context, configEntity, 250);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(251);
                    saveConfigEntity(context, configEntity, 251);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(255);
                    saveConfigEntity(context, configEntity, 255);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(256);
                    saveConfigEntity(context, configEntity, 256);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(257);
                    saveConfigEntity(context, configEntity, 257);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(258);
                    saveConfigEntity(context, configEntity, 258);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(259);
                    saveConfigEntity(context, configEntity, 259);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(261);
                    saveConfigEntity(context, configEntity, 261);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(262);
                    saveConfigEntity(context, configEntity, 262);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(263);
                    saveConfigEntity(context, configEntity, 263);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(264);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 264);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(265);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 265);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(266);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 266);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(267);
                    saveConfigEntity(context, configEntity, 267);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(268);
                    saveConfigEntity(context, configEntity, 268);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(269);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 269);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(270);
                    saveConfigEntity(context, configEntity, 270);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(271);
                    saveConfigEntity(context, configEntity, 271);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(272);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 272);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(274);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 274);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(276);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 276);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(277);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 277);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(278);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 278);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(279);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 279);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(281);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 281);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(280);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 280);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(285);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 285);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(283);
                     saveConfigEntity(context, configEntity, 283);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(286);
                    saveConfigEntity(context, configEntity, 286);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(284);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 284);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(287);
                    saveConfigEntity(context, configEntity, 287);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(288);
                    saveConfigEntity(context, configEntity, 288);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(290);
                    saveConfigEntity(context, configEntity, 290);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(291);
                    saveConfigEntity(context, configEntity, 291);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(292);
                    saveConfigEntity(context, configEntity, 292);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(293);
                    saveConfigEntity(context, configEntity, 293);
                }else if (Util.d("").equals(configEntity.name)) {
                    // The chain has no final else, so an entity whose name matches none of the
                    // branches is ignored and affects no id.
                    notUsedSettingIds.remove(295);
                    saveConfigEntity(context, configEntity, 295);
                }
            }
        }
        // Runs only after the whole item list has been scanned, so an id is cleared only when no
        // visible, OS-valid entity in this response matched its branch. Clearing goes through
        // saveConfigEntity with a null entity, which posts null to any observers and hands null to
        // the store.
        for (Integer key : notUsedSettingIds) {
            saveConfigEntity(context, null, key);
        }
    }

    private static void saveCbgConfigGameList(Map<String, AppConfigProtoResult> configMap) {
        Class[] clsArr = {Map.class};
        ChangeQuickRedirect changeQuickRedirect = ConfigManager.changeQuickRedirect;
        // A hot patch may replace this method
        if (PatchProxy.proxy(new Object[]{configMap}, null, changeQuickRedirect, true, 94229, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Only the first entity that passes isCbgConfigGameEntity is used, and it is that entity's
        // child items, not the entity itself, that become the list stored at index 103.
        AppConfigProtoResult result = configMap.get(Util.d(""));
        if (result != null && !CollectionUtil.isEmpty(result.itemList)) {
            AppConfigEntity entity = ListUtils.find(result.itemList,
                    item -> isCbgConfigGameEntity(item));
            // When the module is absent, empty, or has no matching entity, index 103 keeps its
            // earlier value; this method has no clearing path.
            if (entity != null) {
                SerializableList<AppConfigEntity> config = new SerializableList<>();
                config.addAll(entity.getItemList());
                // The list is saved under index 103 with the string from Util.d as its key
                // argument.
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
        // Starts as null so that an absent or empty module falls through to a null save and clears
        // index 146.
        AppConfigEntity ccDiversionConfigEntity = null;
        AppConfigProtoResult configProtoResult = configMap.get(Util.d(""));
        if (!(configProtoResult == null || CollectionUtil.isEmpty(configProtoResult.itemList))) {
            // The module's whole item list is wrapped in one new AppConfigEntity, so index 146
            // holds a single entity whose item list carries every item, with no OS or hidden
            // filtering applied.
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
        // The same string is used both to look up the module and as the key argument when the list
        // is saved.
        String nsKey = Util.d("");
        AppConfigProtoResult result = configMap.get(nsKey);
        // An absent or empty module clears index 132 through saveConfigEntity with null, the
        // single-entity path.
        if (result == null || CollectionUtil.isEmpty(result.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 132);
            return;
        }
        // A present module stores every item, unfiltered, as the list for index 132.
        SerializableList<AppConfigEntity> config = new SerializableList<>();
        config.addAll(result.itemList);
        saveConfigEntityList(AppProfile.getContext(), config, 132, nsKey);
    }

    //处理聊天内容中的配置
    private static void saveChatConfig(Map<String, AppConfigProtoResult> groupResults)
    {
        if (PatchProxy.proxy(new Object[]{groupResults}, null, changeQuickRedirect, true, 94214, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing or empty module returns here, so every index this method writes keeps its
        // previous value, including 167, which is written unconditionally once the module is
        // present.
        AppConfigProtoResult configResult = groupResults.get(Util.d(""));
        if(configResult == null || CollectionUtil.isEmpty(configResult.itemList))
        {
            return;
        }

        // Each matched entry is saved under its numeric config type
        AppConfigEntity entityType31 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {




            // Every finder in this method has the same shape: PatchProxy may answer for the finder
            // itself; otherwise the entity must match the finder's name string and pass isOsValid.
            // ListUtils.find is expected to return the first hit, and the null checks after each
            // call handle the no-hit case.
            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                // A patched answer is unboxed from proxyResult.result and returned in place of the
                // name and OS test.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94308, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        // Indexes 31, 36, 72, 120 and 136 are saved only when the found entity also has a
        // non-empty value; an entity with an empty value is treated like a missing one and the old
        // value stays.
        if(entityType31 != null && !TextUtils.isEmpty(entityType31.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType31, 31);
        }

        AppConfigEntity entityType36 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94310, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // The lookup for 36 scans the full item list again from the start; each index gets
                // its own pass rather than one shared loop.
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType36 != null && !TextUtils.isEmpty(entityType36.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType36, 36);
        }

        AppConfigEntity entityType72 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94312, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType72 != null && !TextUtils.isEmpty(entityType72.getValue()))
        {
            // As with 31 and 36, nothing clears 72 here when no usable entity is found.
            saveConfigEntity(AppProfile.getContext(), entityType72, 72);
        }

        AppConfigEntity entityType120 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94314, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType120 != null && !TextUtils.isEmpty(entityType120.getValue()))
        {
            // Same non-empty-value rule applies for index 120.
            saveConfigEntity(AppProfile.getContext(), entityType120, 120);
        }

        AppConfigEntity entityType127 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94316, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        // For 127, 133 and 134 the test is a non-null item list instead of a value; an empty but
        // non-null list still passes and is saved.
        if(entityType127 != null && entityType127.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType127, 127);
        }

        AppConfigEntity entityType133 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94252, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType133 != null && entityType133.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType133, 133);
        }

        AppConfigEntity entityType134 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94254, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType134 != null && entityType134.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType134, 134);
        }

        AppConfigEntity entityType136 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94256, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType136 != null && !TextUtils.isEmpty(entityType136.getValue()))
        {
            // Index 136 goes back to the non-empty-value rule used for 31, 36, 72 and 120.
            saveConfigEntity(AppProfile.getContext(), entityType136, 136);
        }

        AppConfigEntity entityType142 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94258, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        // Indexes 142, 143, 153, 154, 155 and 156 only need the entity to be found; neither its
        // value nor its item list is checked.
        if(entityType142 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType142, 142);
        }

        AppConfigEntity entityType143 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94260, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType143 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType143, 143);
        }

        AppConfigEntity entityType153 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94262, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType153 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType153, 153);
        }

        AppConfigEntity entityType154 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94264, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType154 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType154, 154);
        }

        AppConfigEntity entityType155 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94266, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType155 != null)
        {
            // As with the other found-only indexes, a missing entity leaves 155 as it was.
            saveConfigEntity(AppProfile.getContext(), entityType155, 155);
        }

        AppConfigEntity entityType156 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94268, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType156 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType156, 156);
        }

        AppConfigEntity entityType167 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94270, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        // Index 167 is saved without a null check, so when the module is present but nothing
        // matches, 167 is cleared.
        saveConfigEntity(AppProfile.getContext(), entityType167, 167);
    }

    /**
     * 单个配置内存级缓存
     */
    /**
     * 配置列表内存级缓存
     */
    /**
     * 配置变化观察者
     */

    private static void saveCircleConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94233, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same string looks up the module and is passed as the key for the saved list.
        String key = Util.d("");
        AppConfigProtoResult entityListResult = result.get(key);
        // An absent or empty module leaves index 25 untouched.
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        // All items are copied in as they come, without OS or hidden filtering, and stored as the
        // list for index 25.
        SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
        entityResultList.addAll(entityListResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), entityResultList, 25, key);
    }

    public static boolean saveConfigEntity(Context context, AppConfigEntity entity, int index) {
        // Returns the patch's Boolean result when a patch handles this call; otherwise it returns
        // what ConfigMMKVStore reports below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, entity, index}, null, changeQuickRedirect, true, 94244, new Class[]{Context.class, AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Records the name against the index so getConfigEntityWithName can resolve it later. A
        // name saved under two indexes maps to whichever was saved last; for example saving name N
        // at 20 and then at 21 makes lookups of N return index 21. A null entity leaves the map
        // unchanged.
        if (entity != null && entity.name != null) {
            configNameKeyMap.put(entity.name, index);
        }
        // Observers are only notified if getConfigLd has already created LiveData for this index.
        // postValue delivers on the main thread, so observers may see the value after this method
        // has returned, and a null entity is posted as null.
        MutableLiveData<AppConfigEntity> liveData = configLdMap.get(index);
        if (liveData != null) {
            liveData.postValue(entity);
        }
        // ConcurrentHashMap rejects null values, hence the guard. As a result, an earlier entry
        // for this index stays in configCache after a null save, and getConfigEntity keeps
        // answering from it in memory.
        if (entity != null)
            configCache.put(index, entity);
        log(Util.d("") + index + Util.d("") + configCache.size());
        // The store write happens last, after the name map, observers and cache have been updated;
        // its result becomes this method's result.
        return ConfigMMKVStore.saveConfigEntity(entity, index);
    }

    public static boolean saveConfigEntityList(Context context, SerializableList<AppConfigEntity> entityList, int index, String key) {
        // Returns the patch's Boolean result when a patch handles this call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, entityList, index, key}, null, changeQuickRedirect, true, 94245, new Class[]{Context.class, SerializableList.class, Integer.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Unlike saveConfigEntity, no name is recorded, so list configs are reachable only by
        // index.
        MutableLiveData<List<AppConfigEntity>> liveData = configListLdMap.get(index);
        if (liveData != null) {
            liveData.postValue(entityList);
        }
        // The same null rule as configCache: a null list is posted and passed to the store, but
        // configListCache keeps any earlier list for this index.
        if (entityList != null)
            configListCache.put(index, entityList);

        log(Util.d("") + index + Util.d("") + configListCache.size());
        // As in saveConfigEntity, the store write comes after the cache and observer updates, and
        // its result is returned unchanged.
        return ConfigMMKVStore.saveConfigEntityList(entityList, index);
    }

    private static void saveContentConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94216, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // A missing or empty module returns early and leaves index 1 untouched.
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity contentConfig = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94284, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    // The expected name comes from an Android string resource read through
                    // AppProfile's context on every hit call, so the match depends on the resource
                    // value for the current configuration.
                    return AppProfile.getContext().getString(R.string.service_config_manager_focus_on_recommendation_entry).equals(entity.name) && entity.isOsValid();
                }
            }
        });
        // Index 1 is written only when a matching entity is found; this method never clears it.
        if (contentConfig != null) {
            saveConfigEntity(AppProfile.getContext(), contentConfig, 1);
        }
    }

    private static void saveCycle2Config(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94208, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // The module string doubles as the key argument for the saved list.
        String key = Util.d("");
        AppConfigProtoResult entityListResult = result.get(key);
        // An absent or empty module leaves index 39 as it was.
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        // The whole item list, unfiltered, becomes the list for index 39.
        SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
        entityResultList.addAll(entityListResult.itemList);
        saveConfigEntityList(AppProfile.getContext(), entityResultList, 39, key);
    }

    private static void saveDefaultUserHeadIconConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94235, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // An absent or empty module returns here and keeps index 90.
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity defaultUserHeadCoverEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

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
        // Saved without a null check, so a present module with no matching entity clears index 90.
        saveConfigEntity(AppProfile.getContext(), defaultUserHeadCoverEntity, 90);
    }

    private static void saveEngiModeConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94237, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // An absent or empty module returns here and keeps index 113.
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity engiModeValue = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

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
        // Saved without a null check: a present module with no matching entity clears index 113.
        saveConfigEntity(AppProfile.getContext(), engiModeValue, 113);
    }

    private static void saveFeedConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94217, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // An absent or empty module leaves both 2 and 65 untouched.
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity feedConfigEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity entity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94286, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    // Matched against a string resource, so the result depends on the resource
                    // value for the current configuration.
                    return AppProfile.getContext().getString(R.string.service_config_manager_music_classification).equals(entity.name) && entity.isOsValid();
                }
            }
        });

        // Both lookups scan the same item list independently, so one entity could satisfy at most
        // the finder whose resource string equals its name.
        AppConfigEntity videoEditConfigEntity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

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

        // Each index is written only when its own entity was found, so 2 and 65 update
        // independently and neither is ever cleared here.
        if (feedConfigEntity != null)
            saveConfigEntity(AppProfile.getContext(), feedConfigEntity, 2);

        if (videoEditConfigEntity != null)
            saveConfigEntity(AppProfile.getContext(), videoEditConfigEntity, 65);
    }

    private static void saveGameCenterTypesConfig(Map<String, AppConfigProtoResult> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 94210, new Class[]{Map.class}, Void.TYPE).isSupported)
            return;
        // An absent or empty module leaves index 43 unchanged.
        AppConfigProtoResult entityListResult = result.get(Util.d(""));
        if (entityListResult == null || CollectionUtil.isEmpty(entityListResult.itemList))
            return;
        AppConfigEntity entity = ListUtils.find(entityListResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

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
        // Without a matching entity, index 43 keeps its earlier value.
        if (entity != null) {
            SerializableList<AppConfigEntity> entityResultList = new SerializableList<>();
            // The matched entity's children, not the entity itself, become the list for index 43.
            entityResultList.addAll(entity.getItemList());
            // The key joins the string from Util.d with the same resource string the finder
            // matched on.
            saveConfigEntityList(AppProfile.getContext(), entityResultList, 43, Util.d("") + AppProfile.getContext().getString(R.string.service_config_manager_game_center_classification));
        }
    }

    private static void saveLiteAppConfig(Map<String, AppConfigProtoResult> resultMap) {
        if(PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94202, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The module is looked up once; when it is absent or empty the loop is skipped and all ten
        // ids 224 to 233 are cleared.
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        // ids that receive no entry below are cleared afterwards
        Set<Integer> invalidSet = new HashSet<>();
        // Every id added here is cleared after the loop unless a matching visible entity removes
        // it, the same scheme as in saveAppSettingConfig.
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
                // Only visible, OS-valid entities are matched; this is written as a positive guard
                // around the chain rather than an early continue.
                if (entity.isOsValid() && !entity.hidden) {
                    String name = entity.name;
                    // At most one branch runs per entity; a later entity with the same name
                    // overwrites the earlier save.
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
        // Runs after the scan, so an id is cleared only when no visible, OS-valid entity named for
        // it was present.
        for (Integer configId : invalidSet) {
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, configId);
        }
    }

    private static void saveGodCurrencyConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94221, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The module string is also the key argument in both branches below.
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        // A present module stores every item as the list for index 110.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 110, key);
        } else {
            // An absent module clears index 110 through the list path: a null list is posted to
            // list observers and handed to the store, while configListCache keeps any earlier
            // entry.
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), null, 110, key);
        }
    }

    private static void saveGroupChatCbgConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94236, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        // Only a present, non-empty module writes index 108; there is no clearing path, so its
        // last value stays.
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
        // A present module stores all items as the list for index 260.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 260, key);
        } else {
            // An absent module clears index 260 through saveConfigEntity with a null entity.
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 260);
        }
    }

    private static void saveInstallApkGuideConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94220, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = Util.d("");
        AppConfigProtoResult configProtoResult = resultMap.get(key);
        // Only a present module writes index 81; otherwise its earlier list stays.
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
        // Only a present module writes index 8; otherwise its earlier list stays.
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
        // A present module stores all items as the list for index 241.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 241, key);
        } else {
            // An absent module clears index 241 through saveConfigEntity with a null entity.
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 241);
        }
    }

    private static void saveKolSellerConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94207, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        // When the module is absent, index 124 keeps its value; this method only writes when the
        // module is present.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94250, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    return Util.d("").equals(component.name) && component.isOsValid();
                }
            });
            // Saved without a null check, so a present module with no matching entity clears index
            // 124.
            ConfigManager.saveConfigEntity(AppProfile.getContext(), configEntity, 124);
        }
    }

    private static void saveGameCircleTypesConfig(Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94211, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configProtoResult = resultMap.get(Util.d(""));
        // When the module is absent or empty, index 40 is left unchanged.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94294, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Matched against a string resource, so the outcome depends on that resource's
                    // value for the current configuration.
                    return AppProfile.getContext().getString(R.string.service_config_manager_game_circle_classification).equals(component.name) && component.isOsValid();
                }
            });
            // Without a matching entity, index 40 keeps its earlier list.
            if (configEntity != null) {
                SerializableList<AppConfigEntity> configEntityList = new SerializableList<>();
                configEntityList.addAll(configEntity.getItemList());
                // The matched entity's children are stored as the list for index 40, keyed by the
                // string from Util.d joined with the resource string the finder used.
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
        // When the module is absent or empty, index 23 is left unchanged.
        if(configProtoResult !=null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            AppConfigEntity configEntity = ListUtils.find(configProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity component) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 94298, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    return Util.d("").equals(component.name) && component.isOsValid();
                }
            });
            // Index 23 is written only when found; there is no clearing path.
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
        // A present module stores all items as the list for index 152.
        if (configProtoResult != null && !CollectionUtil.isEmpty(configProtoResult.itemList)) {
            SerializableList<AppConfigEntity> entityList = new SerializableList<>();
            entityList.addAll(configProtoResult.itemList);
            ConfigManager.saveConfigEntityList(AppProfile.getContext(), entityList, 152, key);
        } else {
            // An absent module clears index 152 through saveConfigEntity with a null entity.
            ConfigManager.saveConfigEntity(AppProfile.getContext(), null, 152);
        }
    }

    private static void savePluginConfig(Map<String, AppConfigProtoResult> map){
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94224, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult result = map.get(Util.d(""));
        // An absent or empty module clears both plugin indexes, 172 and 173, and returns.
        if (result == null || CollectionUtil.isEmpty(result.itemList)){
            saveConfigEntity(AppProfile.getContext(), null, 172);
            saveConfigEntity(AppProfile.getContext(), null, 173);
            return;
        }
        AppConfigEntity configEntity = ListUtils.find(result.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94290, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Saved without a null check, so a present module lacking this entity clears 172.
        saveConfigEntity(AppProfile.getContext(), configEntity, 172);
        AppConfigEntity configEntity2 = ListUtils.find(result.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94292, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Same for 173: found or not, the result of the lookup is written, so a present module
        // with no matching entity clears it.
        saveConfigEntity(AppProfile.getContext(), configEntity2, 173);
    }

    private static void saveRedBookV2ThemeConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94226, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        AppConfigProtoResult appConfigProtoResult = map.get(d);
        // An absent or empty module clears index 273 through saveConfigEntity with a null entity.
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 273);
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        // Otherwise every item becomes the list for 273, keyed by the module string.
        saveConfigEntityList(AppProfile.getContext(), serializableList, 273, d);
    }

    private static void saveResourcePackConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94209, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String d = Util.d("");
        AppConfigProtoResult appConfigProtoResult = map.get(d);
        // An absent or empty module clears index 35 through saveConfigEntity with a null entity.
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            saveConfigEntity(AppProfile.getContext(), null, 35);
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        // Otherwise every item becomes the list for 35, keyed by the module string.
        saveConfigEntityList(AppProfile.getContext(), serializableList, 35, d);
    }

    private static void saveSelfPageConfig(Map<String, AppConfigProtoResult> map) {
        AppConfigEntity appConfigEntity;
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94204, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult appConfigProtoResult = map.get(Util.d(""));
        // A missing or empty module yields null, which clears index 141 below.
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            appConfigEntity = null;
        } else {
            // The whole item list is wrapped in one new AppConfigEntity, so index 141 holds a
            // single entity carrying every item, unfiltered.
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
        // An absent or empty module leaves index 11 untouched; there is no clearing path.
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            return;
        }
        SerializableList<AppConfigEntity> serializableList = new SerializableList<>();
        serializableList.addAll(appConfigProtoResult.itemList);
        // Every item, unfiltered, becomes the list for 11, keyed by the module string.
        saveConfigEntityList(AppProfile.getContext(), serializableList, 11, d);
    }

    private static void saveTestConfig(Map<String, AppConfigProtoResult> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94234, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult appConfigProtoResult = map.get(Util.d(""));
        // An absent or empty module returns early and keeps index 87.
        if (appConfigProtoResult == null || CollectionUtil.isEmpty(appConfigProtoResult.itemList)) {
            return;
        }
        AppConfigEntity configEntity = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94300, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Saved without a null check, so a present module with no matching entity clears index 87.
        saveConfigEntity(AppProfile.getContext(), configEntity, 87);
    }

    private static void saveUpdateConfig(Map<String, AppConfigProtoResult> map) {
        AppConfigProtoResult appConfigProtoResult;
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94215, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The module is chosen by product flavour via productHelper: one string for the lite
        // product, one for the Lushi product and a third otherwise; everything after this line is
        // the same for all three.
        if (Sdks.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            appConfigProtoResult = map.get(Util.d(""));
        } else if (Sdks.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            appConfigProtoResult = map.get(Util.d(""));
        } else {
            appConfigProtoResult = map.get(Util.d(""));
        }
        // An absent or empty module clears all eight indexes this method owns: 0, 56, 60, 63, 117,
        // 148, 149 and 179. Indexes 60 and 63 are written only here; a present module leaves them
        // untouched.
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

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94274, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Each lookup below writes its index whether or not an entity was found, so a present
        // module clears any of 0, 117, 56, 148, 149 or 179 that it lacks.
        saveConfigEntity(AppProfile.getContext(), configEntity, 0);
        AppConfigEntity configEntity2 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94276, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Index 117 is saved before the privacy SDK is told, so code reacting to that call can
        // already read the new entry.
        saveConfigEntity(AppProfile.getContext(), configEntity2, 117);
        if (configEntity2 != null) {
            try {
                // The privacy update is wrapped so that an exception from it is printed and
                // swallowed; the remaining saves for 56, 148, 149 and 179 still run.
                Sdks.getServicePrivacySdk().updateAgreeVersionLaunch(configEntity2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppConfigEntity configEntity3 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

            @Override
            public boolean hit(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 94278, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(appConfigEntity.name) && appConfigEntity.isOsValid();
            }
        });
        // Order among the remaining saves does not matter for correctness; each writes its own
        // index.
        saveConfigEntity(AppProfile.getContext(), configEntity3, 56);
        AppConfigEntity configEntity4 = ListUtils.find(appConfigProtoResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {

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
        // Uses isUpdateConfigEntity, which skips the isOsValid test applied by the other finders
        // here.
        AppConfigEntity configEntity6 = ListUtils.find(appConfigProtoResult.itemList,
                appConfigEntity -> isUpdateConfigEntity(appConfigEntity));
        // Written whether found or not, so a present module with no name match clears index 179.
        saveConfigEntity(AppProfile.getContext(), configEntity6, 179);
    }

    /**
     * 保存用户引导配置
     */
    private static void saveUserGuideConfig(Map<String, AppConfigProtoResult> serverConfigResultMap) {
        if (PatchProxy.proxy(new Object[]{serverConfigResultMap}, null, changeQuickRedirect, true,
            94212, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // An absent or empty module leaves index 33 untouched.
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
            // No qualifying item means index 33 keeps its previous value.
            if (appConfigEntity == null) {
                return;
            }
            // The value check repeats the finder's test; it only changes the outcome when a
            // patched finder returns an item whose value is empty, which is then not saved.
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
        // The module may be absent; the clearing loop at the end still runs and clears every
        // tracked id in that case.
        AppConfigProtoResult videoConfigList = serverConfigResultMap.get(Util.d(""));

        // Tracks the 25 ids this method clears when the response has no visible, OS-valid entity
        // for them. A match removes its id before saving.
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
                // The first branch stores the entity's children as the list for index 30; that
                // index is not in configFlag, so it is never cleared here and keeps its last list
                // when the entry disappears.
                if (Util.d("").equals(configName)) {
                    SerializableList<AppConfigEntity> list = new SerializableList<>();
                    list.addAll(entity.getItemList());
                    // The list is keyed by its own string from Util.d rather than by the module
                    // string.
                    saveConfigEntityList(AppProfile.getContext(), list,
                            30, Util.d(""));
                } else if (Util.d("").equals(configName)) {
                    // From here each branch follows the remove-then-save pattern, so a match keeps
                    // its id out of the clearing loop.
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
                    // Id 289 was not added to configFlag, so remove has no effect and 289 is saved
                    // on a match but never cleared by this method.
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
            // Clearing passes a null entity to saveConfigEntity, which posts null to observers and
            // hands null to the store for each remaining id.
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
        // The section string both looks up the module and serves as the key for the saved list.
        String sectionName = Util.d("");
        AppConfigProtoResult vodAppList = serverConfigResultMap.get(sectionName);
        // A present module stores every item as the list for index 186.
        if (vodAppList != null && !CollectionUtil.isEmpty(vodAppList.itemList)) {
            SerializableList<AppConfigEntity> list = new SerializableList<>();
            list.addAll(vodAppList.itemList);
            saveConfigEntityList(AppProfile.getContext(), list, 186, sectionName);
        } else {
            // An absent module clears index 186 through saveConfigEntity with a null entity.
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
        // Only a present module writes index 79; otherwise its earlier list stays, as there is no
        // clearing path.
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
        // An absent or empty module leaves index 6 untouched.
        AppConfigProtoResult list = serverConfigResultMap.get(Util.d(""));
        if (list != null && !CollectionUtil.isEmpty(list.itemList)) {
            // Matched against a string resource, so whether an entity is found depends on that
            // resource's value for the current configuration.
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
            // Index 6 is written only when found; nothing here ever clears it.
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
        // An absent or empty module leaves indexes 3, 4, 9, 10, 19, 206 and 294 untouched.
        AppConfigProtoResult list = serverConfigResultMap.get(Util.d(""));
        if (list != null && !CollectionUtil.isEmpty(list.itemList)) {
            Context context = AppProfile.getContext();
            // Unlike the settings and video loops, this one has no hidden check and no clearing
            // step: OS-valid entities are saved even when marked hidden, and indexes absent from
            // the response keep their old values.
            for (AppConfigEntity appConfigEntity : list.itemList) {
                // Each branch tests the name and isOsValid together, so an entity with a matching
                // name that fails isOsValid falls through to the later branches and is ignored
                // there as well unless another name string matches.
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
                    // Because the loop runs over every item, a second entity matching the same
                    // branch overwrites the first; the last one in list order is what stays
                    // stored.
                    saveConfigEntity(context, appConfigEntity, 294);
                }
            }
        }
    }
}
