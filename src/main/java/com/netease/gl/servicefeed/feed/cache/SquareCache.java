package com.netease.gl.servicefeed.feed.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The circles (squares) the app knows: the configured list, configs loaded one by one (kept in a small
 * LRU map and on disk), the last game circle the user was in, and per-circle unread counts.
 */
public class SquareCache implements ISquareCache {
    private static final String PREFS_NAME = "square_cache";
    private static final String KEY_LAST_GAME_SQUARE_ID = "last_game_square_id";
    private static final String KEY_SQUARE_CONFIG_PREFIX = "square_config_";

    private static volatile SquareCache instance;

    private final Map<String, AppConfigEntity> squareMap = new LinkedHashMap<>();
    private final LruSquareCacheMap configMap = new LruSquareCacheMap();
    private final Map<String, String> gameSquareStructMap = new ConcurrentHashMap<>();
    private final Map<String, String> squareTemplateIdMap = new ConcurrentHashMap<>();
    private final Map<String, Integer> squareUnreadMap = new ConcurrentHashMap<>();
    private HashMap<String, String> squareIdTagMap = new HashMap<>();
    private List<AppConfigEntity> hotConfigs = new ArrayList<>();
    private InfluenceEntity influenceEntity;
    private String lastGameSquareId;

    private SquareCache() {}

    public static SquareCache getInstance() {
        if (instance == null) {
            synchronized (SquareCache.class) {
                if (instance == null) {
                    instance = new SquareCache();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return ContextProvider.getGlobalContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void initCache(List<AppConfigEntity> squareList) {
        squareMap.clear();
        updateCache(squareList);
    }

    @Override
    public synchronized void updateCache(List<AppConfigEntity> squareList) {
        if (squareList == null) {
            return;
        }
        for (AppConfigEntity entity : squareList) {
            if (entity != null && entity.id != null) {
                squareMap.put(entity.id, entity);
            }
        }
    }

    @Override
    public synchronized void setSquareIdTagMap(HashMap<String, String> squareIdTagMap) {
        this.squareIdTagMap = squareIdTagMap != null ? squareIdTagMap : new HashMap<>();
    }

    @Override
    public synchronized boolean isSquareListEmpty() {
        return squareMap.isEmpty();
    }

    @Override
    public synchronized void initAdminTags() {
        for (AppConfigEntity entity : squareMap.values()) {
            if (!TextUtils.isEmpty(entity.getTag()) && !squareIdTagMap.containsKey(entity.id)) {
                squareIdTagMap.put(entity.id, entity.getTag());
            }
        }
    }

    @Override
    public synchronized AppConfigEntity getSquareFromCache(String squareId) {
        return squareId == null ? null : squareMap.get(squareId);
    }

    @Override
    public synchronized List<String> getSquareIdList() {
        return new ArrayList<>(squareMap.keySet());
    }

    @Override
    public synchronized List<AppConfigEntity> getSquareList() {
        return new ArrayList<>(squareMap.values());
    }

    @Override
    public synchronized AppConfigEntity getSquareByTagFromCache(String squareTag) {
        if (TextUtils.isEmpty(squareTag)) {
            return null;
        }
        for (AppConfigEntity entity : squareMap.values()) {
            if (squareTag.equals(entity.getTag())) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public synchronized HashMap<String, String> getSquareIdTagMap() {
        return squareIdTagMap;
    }

    @Override
    public synchronized String getSquareIdByTag(String squareTag) {
        if (TextUtils.isEmpty(squareTag)) {
            return null;
        }
        for (Map.Entry<String, String> entry : squareIdTagMap.entrySet()) {
            if (squareTag.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        AppConfigEntity entity = getSquareByTagFromCache(squareTag);
        return entity != null ? entity.id : null;
    }

    @Nullable
    @Override
    public AppConfigEntity getFirstSquareByTopicTagFromCache(TopicEntity topicEntity) {
        if (topicEntity == null || topicEntity.squareTags == null) {
            return null;
        }
        for (String tag : topicEntity.squareTags) {
            AppConfigEntity entity = getSquareByTagFromCache(tag);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public InfluenceEntity getInfluenceEntity() {
        return influenceEntity;
    }

    @Override
    public void setInfluenceEntity(InfluenceEntity influenceEntity) {
        this.influenceEntity = influenceEntity;
    }

    @Nullable
    @Override
    public synchronized AppConfigEntity getSquare(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        AppConfigEntity entity = squareMap.get(itemId);
        return entity != null ? entity : configMap.get(itemId);
    }

    @WorkerThread
    @Override
    public AppConfigEntity loadSquareConfig(String itemId) {
        AppConfigEntity entity = getSquare(itemId);
        if (entity != null || TextUtils.isEmpty(itemId)) {
            return entity;
        }
        entity = JsonUtil.fromJson(prefs().getString(KEY_SQUARE_CONFIG_PREFIX + itemId, null), AppConfigEntity.class);
        if (entity != null) {
            synchronized (this) {
                configMap.put(itemId, entity);
            }
        }
        return entity;
    }

    @WorkerThread
    @Override
    public void saveSquareConfig(AppConfigEntity appConfigEntity) {
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.id)) {
            return;
        }
        putConfigs(Collections.singletonList(appConfigEntity));
        prefs().edit().putString(KEY_SQUARE_CONFIG_PREFIX + appConfigEntity.id, JsonUtil.toJsonString(appConfigEntity)).apply();
    }

    /** Keeps configs loaded one by one (circle details) where getSquare finds them. */
    public synchronized void putConfigs(List<AppConfigEntity> configs) {
        if (configs == null) {
            return;
        }
        for (AppConfigEntity entity : configs) {
            if (entity != null && entity.id != null) {
                configMap.put(entity.id, entity);
            }
        }
    }

    public synchronized boolean needCacheHotConfigs() {
        return hotConfigs.isEmpty();
    }

    public synchronized void setHotConfigs(List<AppConfigEntity> hotConfigs) {
        this.hotConfigs = hotConfigs != null ? new ArrayList<>(hotConfigs) : new ArrayList<>();
        putConfigs(this.hotConfigs);
    }

    @Override
    public String getLastGameSquareId() {
        if (lastGameSquareId == null) {
            lastGameSquareId = prefs().getString(KEY_LAST_GAME_SQUARE_ID, "");
        }
        return lastGameSquareId;
    }

    @Override
    public String getLastGameSquareIdForNet() {
        String squareId = getLastGameSquareId();
        return squareId != null ? squareId : "";
    }

    @WorkerThread
    @Override
    public String getLastGameSquareIdStrict() {
        return prefs().getString(KEY_LAST_GAME_SQUARE_ID, "");
    }

    @Override
    public AppConfigEntity getLastGameSquare() {
        return getSquare(getLastGameSquareId());
    }

    @Override
    public void updateLastGameSquareId(String squareId) {
        lastGameSquareId = squareId != null ? squareId : "";
        prefs().edit().putString(KEY_LAST_GAME_SQUARE_ID, lastGameSquareId).apply();
    }

    @Override
    public String getGameSquareStruct(String squareId) {
        return squareId == null ? null : gameSquareStructMap.get(squareId);
    }

    @Override
    public void updateCache(String squareId, String templateId) {
        if (squareId == null) {
            return;
        }
        if (templateId == null) {
            squareTemplateIdMap.remove(squareId);
        } else {
            squareTemplateIdMap.put(squareId, templateId);
        }
    }

    @Override
    public void updateGameSquareStruct(String squareId, String gameSquareId) {
        if (squareId == null) {
            return;
        }
        if (gameSquareId == null) {
            gameSquareStructMap.remove(squareId);
        } else {
            gameSquareStructMap.put(squareId, gameSquareId);
        }
    }

    @Override
    public void updateSquareUnread(String squareId, int unreadCount) {
        if (squareId != null) {
            squareUnreadMap.put(squareId, unreadCount);
        }
    }

    @Override
    public int getSquareUnread(String squareId) {
        Integer count = squareId == null ? null : squareUnreadMap.get(squareId);
        return count != null ? count : 0;
    }

    @NonNull
    @Override
    public Pair<String, String> getLastSquarePair() {
        AppConfigEntity square = getLastGameSquare();
        String squareId = getLastGameSquareId();
        return Pair.create(squareId != null ? squareId : "", square != null && square.name != null ? square.name : "");
    }

    @Override
    public Pair<AppConfigEntity, String> getLogSquareInfo() {
        return Pair.create(getLastGameSquare(), getLastGameSquareId());
    }
}
