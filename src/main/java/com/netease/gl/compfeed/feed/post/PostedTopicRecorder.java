/*
 * Keeps the most recently used topic names (at most four) as a JSON string list in the feed config
 * cache, behind a lazily created singleton. getTopicAndSave pulls topic names out of a post's
 * text, strips a marker pattern from each, puts them in front of the stored names, removes
 * duplicates and writes back the first four. getPostedTopic and isHasPostedTopic read the same
 * stored value back through Gson-style parsing.
 */
package com.netease.gl.compfeed.feed.post;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.xcrash.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PostedTopicRecorder {

    private final String POSTED_TOPIC_KEY = Util.d("");
    private static PostedTopicRecorder RECORD_INSTANCE;
    /**
     * Gson type token for List<String>, needed because generic type arguments are erased at
     * runtime and the parser must know the element type.
     */
    private Type topicsListType = new TypeToken<List<String>>() {
    }.getType();

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static PostedTopicRecorder getInstance() {

        if (RECORD_INSTANCE == null) {
            synchronized (PostedTopicRecorder.class) {
                if (RECORD_INSTANCE == null) {
                    RECORD_INSTANCE = new PostedTopicRecorder();
                }
            }
        }
        return RECORD_INSTANCE;
    }

    private String getString(Context context, String key, String defaultValue) {
        // The context argument is not used; the value comes from the feed config block of the
        // cache SDK.
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, defaultValue);
    }

    private boolean putString(Context context, String key, String value) {
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, value);
        // Returns true unconditionally, whatever putBlock does.
        return true;
    }

    @Nullable
    public List<String> getPostedTopic() {
        List<String> topicList = null;
        try {
            // This key must be the same one savePostedTopic writes under, or reads will never see
            // saved topics.
            String topicJsons = getString(ContextProvider.getGlobalContext(), Util.d(""), "");
            if (!TextUtils.isEmpty(topicJsons)) {
                // A non-empty value is parsed as a JSON string list. A parse exception is caught
                // below and turns into an empty list, while any other return value of fromJson is
                // passed through unchanged.
                topicList = JsonUtil.fromJson(topicJsons, topicsListType);
            } else {
                topicList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            topicList = new ArrayList<>();
        }
        return topicList;
    }

    public void getTopicAndSave(FeedContent feedEntity) {
        if (feedEntity == null) {
            return;
        }
        try {
            FeedContentBody body = feedEntity.body;
            if (body != null && !TextUtils.isEmpty(body.text)) {
                //获取文中话题信息
                List<String> topicNames = getTopicNameWithoutFlag(FeedContentUtil.getAllTopicName(feedEntity.body.text, false));

                // Read before the empty-topic check, so a post without topics still costs one
                // cache read.
                List<String> recentPostedTopic = getPostedTopic();
                //文中没有话题
                if (topicNames == null || topicNames.size() <= 0) {
                    return;
                } else {
                    // New topics go first, then stored ones, and the contains check keeps only the
                    // first occurrence. For example, new [A, B] with stored [B, C, D, E] combine
                    // to [A, B, B, C, D, E], reduce to [A, B, C, D, E] and save as [A, B, C, D].
                    List<String> allUniqueTopic = new ArrayList<>();
                    List<String> resultTopicList = new ArrayList<>();
                    allUniqueTopic.addAll(topicNames);
                    if (recentPostedTopic != null && recentPostedTopic.size() > 0) {
                        allUniqueTopic.addAll(recentPostedTopic);
                    }
                    if (allUniqueTopic.size() > 0) {
                        for (int i = 0; i < allUniqueTopic.size(); i++) {
                            String name = allUniqueTopic.get(i);
                            if (!resultTopicList.contains(name)) {
                                resultTopicList.add(name);
                            }
                        }
                    }
                    // The subList view is serialized immediately, so it never outlives the list it
                    // is backed by.
                    savePostedTopic(resultTopicList.size() > 4 ? resultTopicList.subList(0, 4) : resultTopicList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null or an empty input as given; otherwise builds a new list and leaves the caller's
     * list untouched.
     */
    public List<String> getTopicNameWithoutFlag(List<String> topicNames) {
        if (topicNames == null || topicNames.size() == 0) {
            return topicNames;
        } else {
            List<String> tempNames = new ArrayList<>();
            for (int i = 0; i < topicNames.size(); i++) {
                String name = topicNames.get(i);
                // replaceAll treats the pattern as a regular expression and removes every match,
                // not just a leading one.
                String replace = name.replaceAll(Util.d(""), "");
                tempNames.add(replace);
            }
            return tempNames;
        }
    }

    public boolean isHasPostedTopic() {
        List<String> topicList = getPostedTopic();
        return topicList != null && topicList.size() > 0;
    }

    /**
     * A null or empty list is never written, so this method cannot clear topics that were already
     * stored.
     */
    public void savePostedTopic(List<String> topicList) {
        try {
            if (topicList == null || topicList.size() == 0) {
                return;
            }
            String topicListJson = JsonUtil.toJsonString(topicList, new TypeToken<List<String>>() {
            });
            // Overwrites the whole stored list with the new JSON.
            putString(ContextProvider.getGlobalContext(), Util.d(""), topicListJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
