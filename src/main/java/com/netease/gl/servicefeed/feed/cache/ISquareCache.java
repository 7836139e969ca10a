/*
 * Declares the operations of a cache of square configurations (AppConfigEntity). They cover
 * filling and updating the list, looking squares up by id, tag or topic, tracking the last game
 * square, keeping per-square unread counts and holding an influence entity. Methods marked
 * @WorkerThread are meant to run off the main thread; these are loading and saving a config and
 * the strict last-square lookup.
 */
package com.netease.gl.servicefeed.feed.cache;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;

import java.util.HashMap;
import java.util.List;

public interface ISquareCache {
    void initCache(List<AppConfigEntity> squareList);

    void updateCache(List<AppConfigEntity> squareList);

    /**
     * Keeps the square's video-mode driver template id, the fallback when the square's config
     * comes from the cache; a null id drops it.
     */
    void updateCache(String squareId, String templateId);

    void setSquareIdTagMap(HashMap<String, String> squareIdTagMap);

    boolean isSquareListEmpty();

    void initAdminTags();

    AppConfigEntity getSquareFromCache(String squareId);

    List<String> getSquareIdList();

    List<AppConfigEntity> getSquareList();

    AppConfigEntity getSquareByTagFromCache(String squareTag);

    HashMap<String, String> getSquareIdTagMap();

    String getSquareIdByTag(String squareTag);

    @Nullable
    AppConfigEntity getFirstSquareByTopicTagFromCache(TopicEntity topicEntity);

    InfluenceEntity getInfluenceEntity();

    void setInfluenceEntity(InfluenceEntity influenceEntity);

    @Nullable
    AppConfigEntity getSquare(String itemId);

    @WorkerThread
    AppConfigEntity loadSquareConfig(String itemId);

    @WorkerThread
    void saveSquareConfig(AppConfigEntity appConfigEntity);

    /**
     * There are three getters for the last game square id, and only the Strict one is restricted
     * to a worker thread.
     */
    String getLastGameSquareId();

    String getLastGameSquareIdForNet();

    @WorkerThread
    String getLastGameSquareIdStrict();

    AppConfigEntity getLastGameSquare();

    void updateLastGameSquareId(String squareId);

    String getGameSquareStruct(String squareId);

    void updateGameSquareStruct(String squareId, String gameSquareId);

    void updateSquareUnread(String squareId, int unreadCount);

    int getSquareUnread(String squareId);

    @NonNull
    Pair<String, String> getLastSquarePair();

    Pair<AppConfigEntity, String> getLogSquareInfo();
}
