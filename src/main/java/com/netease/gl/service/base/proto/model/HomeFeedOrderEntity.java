/*
 * Feed item holding a user's ordered list of home-feed sections, each a numeric type with text
 * content. Identity compares only the sequence of section types, and isContentSame reuses it, so a
 * change in content alone does not make two entities differ. isSelf ties the entity to the current
 * user through RepoHelper.getUid, and isFeedItem reports false.
 */
package com.netease.gl.service.base.proto.model;

import android.text.TextUtils;

import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class HomeFeedOrderEntity implements IFeed {
    private List<HomeFeedOrderInfo> homeFeedOrderInfos;

    private String uid;
    public List<HomeFeedOrderInfo> getHomeFeedOrderInfos() {
        return homeFeedOrderInfos;
    }

    public HomeFeedOrderEntity(String uid, List<HomeFeedOrderInfo> homeFeedOrderInfos) {
        this.uid = uid;
        this.homeFeedOrderInfos = homeFeedOrderInfos;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getType() {
        return 19710;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return isIdSame(other);
    }

    @Override
    public boolean isIdSame(IFeed other) {
        if (other == null) {
            return false;
        }
        if (other.getViewType() == getViewType() && other instanceof HomeFeedOrderEntity) {
            HomeFeedOrderEntity otherHomeFeedOrder = (HomeFeedOrderEntity)other;
            // Both lists must be non-null and the same length; for example [1,2] against [1,2,3]
            // fails here before any element is compared, and a null list on either side never
            // matches, even another null list.
            if(this.homeFeedOrderInfos!=null&&otherHomeFeedOrder.homeFeedOrderInfos!=null
                    &&this.homeFeedOrderInfos.size()==otherHomeFeedOrder.homeFeedOrderInfos.size()){
                for(int i=0;i<this.homeFeedOrderInfos.size();i++){
                    // Types are compared position by position, so [1,2] and [2,1] differ; a null
                    // element in this list is treated as matching whatever sits at the same index
                    // in the other list.
                    if(this.homeFeedOrderInfos.get(i)!=null&&otherHomeFeedOrder.homeFeedOrderInfos!=null&&
                            this.homeFeedOrderInfos.get(i).type!=otherHomeFeedOrder.homeFeedOrderInfos.get(i).type){
                        return false;
                    }
                }
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean isSelf() {
        // An empty or null uid never counts as the current user, even when RepoHelper.getUid is
        // also empty.
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, RepoHelper.getUid());
    }

    @Override
    public void replace(IFeed other) {
    }

    @Override
    public boolean isFeedItem() {
        return false;
    }

    public static class HomeFeedOrderInfo {
        public int type;
        public String content;

        public HomeFeedOrderInfo(int type, String content) {
            this.type = type;
            this.content = content;
        }
    }
}
