/*
 * Gson-mapped model of a debate detail response. It holds the viewer's state and chosen side at
 * the top level, plus a list of user wrappers, the nested Debate description with its tags, a
 * DebateRecord of counters and a feed entry. Gson fills the public fields by their SerializedName
 * keys, and every type is Serializable so the whole object can be passed on as one value. The two
 * methods only read fields that are already filled in: isFollowed checks state, and getTagIdList
 * turns tagList into a list of ids.
 */
package com.netease.gl.servicefeed.feed.debate.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebateDetailEntity implements Serializable {
    public static final String STATE_FOLLOW = "FOLLOW";
    public static final String STATE_UNFOLLOW = "UN_FOLLOW";

    public static final String DEBATESIDE_P = "POSITIVE_SIDE";
    public static final String DEBATESIDE_N = "NEGATIVE_SIDE";

    /**
     * Robust patch hook. While no patch is loaded, PatchProxy.proxy reports the call as
     * unsupported and each method runs its own body. When a patch sets this field, the patch can
     * return its own result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("state")
    public String state;

    /**
     * Returns true only when state equals the string produced by Util.d. The patch check at the
     * top can replace the whole answer.
     */
    public boolean isFollowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104158, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Util.d("").equals(state);
    }

    @SerializedName("debateSide")
    public String debateSide;

    @SerializedName("userInfos")
    public ArrayList<UserInfo> userInfos;
    /**
     * Each element of userInfos is an object with a user key that holds the UserInfoEntity, rather
     * than the user fields themselves.
     */
    public static class UserInfo implements Serializable {
        @SerializedName("user")
        public UserInfoEntity user;
    }

    @SerializedName("debate")
    public Debate debate;
    public static class Debate implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String desc;

        @SerializedName("positiveSide")
        public String positiveSide;

        @SerializedName("negativeSide")
        public String negativeSide;

        @SerializedName("discipline")
        public String discipline;
        @SerializedName("tagList")
        public ArrayList<Tag> tagList;
        /**
         * Builds a new list of tag ids in tagList order and keeps duplicates. A null tagList gives
         * an empty list, not null. For example, tags with ids "a" and "b" give ["a", "b"]. A null
         * element inside tagList throws NullPointerException at tag.tagIs.
         */
        public List<String> getTagIdList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104159, new Class[0], List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
            List<String> list = new ArrayList<>();
            if (tagList != null) {
                for (Tag tag : tagList) {
                    list.add(tag.tagIs);
                }
            }
            return list;
        }
        @SerializedName("bbKingUid")
        public String bbKingUid;

        /**
         * Primitive fields such as this one and the long times below stay false or 0 when the JSON
         * leaves out their key. The String fields stay null in that case.
         */
        @SerializedName("bbKingUidHidden")
        public boolean bbKingUidHidden;

        @SerializedName("headJudgeUid")
        public String headJudgeUid;

        @SerializedName("headJudgePronouncement")
        public String headJudgePronouncement;

        @SerializedName("pushCover")
        public String pushCover;
        @SerializedName("workId")
        public String workId;
        @SerializedName("debateTemplateUrl")
        public String debateTemplateUrl;
        @SerializedName("shareCover")
        public String shareCover;

        @SerializedName("createTime")
        public long createTime;

        @SerializedName("updateTime")
        public long updateTime;

        @SerializedName("deleteTime")
        public long deleteTime;

        @SerializedName("endTime")
        public long endTime;
    }

    public static class Tag implements Serializable {
        /**
         * The JSON key tagId is bound to the Java field tagIs, and getTagIdList reads that field.
         */
        @SerializedName("tagId")
        public String tagIs;

        @SerializedName("tagName")
        public String tagName;
    }

    @SerializedName("debateRecord")
    public DebateRecord debateRecord;

    public static class DebateRecord implements Serializable {
        @SerializedName("debateId")
        public String debateId;

        @SerializedName("onlookers")
        public int onlookers;

        @SerializedName("positiveSideCount")
        public int positiveSideCount;

        @SerializedName("negativeSideCount")
        public int negativeSideCount;

        @SerializedName("followCount")
        public int followCount;

        @SerializedName("debateFeedCount")
        public int debateFeedCount;

        @SerializedName("createTime")
        public long createTime;

        @SerializedName("updateTime")
        public long updateTime;

        @SerializedName("deleteTime")
        public long deleteTime;
    }

    @SerializedName("bbKingFeed")
    public FeedEntity bbKingFeed;

}
