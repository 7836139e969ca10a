package com.netease.gl.servicefeed.feed.model.group;

import java.util.List;

/**
 * 一个小组的详情：小组信息、当前用户的关注状态、统计、管理员和页面配置项（图标、公告、标签页）
 */
public class GroupProtoResult {
    public GroupInfo group;
    public String followState;
    public Record record = new Record();
    public List<GroupManager> managers;
    public List<Item> items;

    public static class Record {
        public int feedCount;
        public int followersCount;
    }

    public static class Item {
        public String type;
        public String icon;
        public String link;
        public String announcement;
        public List<GroupTab> tabList;
    }
}
