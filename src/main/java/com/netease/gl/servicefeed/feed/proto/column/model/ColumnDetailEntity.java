/*
 * Data holder for a column's detail view, filled by Gson through its private fields and read and
 * changed through getters and setters. It bundles the column itself, its record, recommendation,
 * author user info, description text and content tags, plus favorite and follow state. The only
 * derived value is isFollowState, which compares the stored follow string with a value from
 * Util.d.
 */
package com.netease.gl.servicefeed.feed.proto.column.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ColumnDetailEntity {

    /**
     * Lets Gson parse a JSON array into a list of these entities despite generic type erasure.
     */
    public static final TypeToken<List<ColumnDetailEntity>> LIST_TYPE_TOKEN =
        new TypeToken<List<ColumnDetailEntity>>() {
        };

    private UserInfoPojoProto columnUserInfo;

    private String description;

    private String[] descriptionNameList;

    private boolean fav;

    private String followstate;

    private ColumnInfo column;

    private ColumnRecommendInfo recommend;

    private ColumnRecord record;

    private List<ColumnContentTag> columnContentTagList;

    public ColumnInfo getColumn() {
        return column;
    }

    public List<ColumnContentTag> getColumnContentTagList() {
        return columnContentTagList;
    }

    public UserInfoPojoProto getColumnUserInfo() {
        return columnUserInfo;
    }

    public String getDescription() {
        return description;
    }

    public String[] getDescriptionNameList() {
        return descriptionNameList;
    }

    public String getFollowstate() {
        return followstate;
    }

    public ColumnRecommendInfo getRecommend() {
        return recommend;
    }

    public ColumnRecord getRecord() {
        return record;
    }

    public boolean isFav() {
        return fav;
    }

    public boolean isFollowState() {
        // The comparison is null-safe, so a null followstate gives false unless the compared value
        // is also null.
        return TextUtils.equals(followstate, Util.d(""));
    }

    public void setColumn(ColumnInfo column) {
        this.column = column;
    }

    public void setColumnContentTagList(List<ColumnContentTag> columnContentTagList) {
        this.columnContentTagList = columnContentTagList;
    }

    public void setColumnUserInfo(UserInfoPojoProto columnUserInfo) {
        this.columnUserInfo = columnUserInfo;
    }

    public void setDescriptionNameList(String[] descriptionNameList) {
        this.descriptionNameList = descriptionNameList;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public void setFollowstate(String followstate) {
        this.followstate = followstate;
    }

    public void setRecommend(ColumnRecommendInfo recommend) {
        this.recommend = recommend;
    }

    public void setRecord(ColumnRecord record) {
        this.record = record;
    }

}
