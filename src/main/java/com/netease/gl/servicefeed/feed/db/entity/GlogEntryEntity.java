/*
 * Carries an id, a name, an app config and a list of topics as one feed item, with type and view
 * type 19714. Both comparison methods return false for every argument, so any diffing treats each
 * instance as a new, changed item, even when it is compared with itself. The replace method
 * ignores the new item.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;

import java.util.List;

public class GlogEntryEntity implements IFeed{
    private String id;
    private String name;
    /**
     * The config and the topic list are set only by the constructor and have no setters, so these
     * references stay as they were passed in.
     */
    private AppConfigEntity mConfig;
    private List<TopicEntity> mTopicList;

    public GlogEntryEntity(String id, String name, AppConfigEntity config, List<TopicEntity> topicList){
        this.id = id;
        this.name = name;
        this.mConfig = config;
        this.mTopicList = topicList;
    }

    public AppConfigEntity getConfig() {
        return mConfig;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TopicEntity> getTopicList() {
        return mTopicList;
    }
    @Override
    public int getType() {
        return 19714;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isIdSame(IFeed other) {
        return false;
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return false;
    }

    @Override
    public void replace(IFeed newItem) {

    }
}
