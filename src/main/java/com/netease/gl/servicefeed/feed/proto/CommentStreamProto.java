/*
 * Base request for a paged stream of comments on a feed or on one comment. packParams sends tier,
 * count and an object id built from the feed uid and feed id, plus the subclass's comment id at
 * the comment tier. unpackResults fills commentList, userInfoList and lastPageBeginTime from the
 * reply. lastPageBeginTime drives paging: maybeHasMore and safeGetLastPageBeginTime read it, and
 * setNoMore clears it.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.Iterator;
import java.util.List;

public abstract class CommentStreamProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Begin time of the next page, where null means no further page. transient keeps this field
     * and fetchCount out of Gson serialization.
     */
    public transient Long lastPageBeginTime = null;
    /**
     * Size of the reply list before placeholder removal, so it can be larger than
     * commentList.size().
     */
    public transient int fetchCount = 0;
    private int count;
    protected int tier;
    protected String feedUid;
    protected String feedId;

    public CommentStreamProto() {

    }

    /**
     * tier is expected to be FEED_COMMENT or COMMENT_COMMENT, and only COMMENT_COMMENT changes the
     * object id.
     */
    public CommentStreamProto(int tier, int count, String feedUid, String feedId) {
        this.tier = tier;
        this.count = count;
        this.feedUid = feedUid;
        this.feedId = feedId;
    }

    protected List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }

    protected List<UserInfoPojoProto> userInfoList;

    public List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }

    public boolean maybeHasMore() {
        return lastPageBeginTime != null;
    }

    @Override
    public void packParams(JsonObject to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105311,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(to);
        to.addProperty(Util.d(""), getObjectId());
        to.addProperty(Util.d(""), tier);
        to.addProperty(Util.d(""), count);
    }

    public String getObjectId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105312,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // For example, feedUid "u1" and feedId "f9" at FEED_COMMENT give u1, then the separator,
        // then f9. At COMMENT_COMMENT the separator and getCommentId() are appended as well.
        // StringBuilder writes a null part as the text null.
        StringBuilder objectIdStringBuilder = new StringBuilder();
        String separator = Util.d("");
        objectIdStringBuilder.append(feedUid);
        objectIdStringBuilder.append(separator);
        objectIdStringBuilder.append(feedId);
        if (tier == COMMENT_COMMENT) {
            objectIdStringBuilder.append(separator);
            objectIdStringBuilder.append(getCommentId());
        }
        return objectIdStringBuilder.toString();
    }

    public abstract String getCommentId();

    @Override
    public void unpackResults(JsonObject from) {
        final String keyBeginTime = Util.d("");
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105313,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        final String keyList = Util.d("");

        // If the list key is absent, commentList and fetchCount keep whatever an earlier unpack
        // left in them.
        if (from.has(keyList)) {
            commentList = JsonUtil.fromJson(from.getAsJsonArray(keyList), Comment.LIST_TYPE_TOKEN);
            fetchCount = commentList != null ? commentList.size() : 0;
            //移除占位元信息
            if (fetchCount > 0) {
                // Removal happens after fetchCount is taken, so placeholders still count toward
                // it.
                Iterator<Comment> iterator = commentList.iterator();
                while (iterator != null && iterator.hasNext()) {
                    Comment c = iterator.next();
                    if (c != null && c.type == -1) {
                        iterator.remove();
                    }
                }
            }
        }
        // A missing key, a value of zero or below, or a value that cannot be read as a long all
        // end paging with null. For example, a begin time of 0 becomes null and maybeHasMore then
        // returns false.
        try {
            if (from.has(keyBeginTime)) {
                lastPageBeginTime = from.get(keyBeginTime).getAsLong();
                if (lastPageBeginTime <= 0) {
                    lastPageBeginTime = null;
                }
            } else {
                lastPageBeginTime = null;
            }
        } catch (Exception e) {
            lastPageBeginTime = null;
        }
        final String keyUserInfoList = Util.d("");
        // userInfoList is replaced only when the reply carries its key.
        if (from.has(keyUserInfoList)) {
            userInfoList = JsonUtil.fromJson(from.getAsJsonArray(keyUserInfoList), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }

    public void setNoMore() {
        lastPageBeginTime = null;
    }

    public long safeGetLastPageBeginTime(long currentTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Long.valueOf(currentTime)}, this,
                changeQuickRedirect, false, 105314, new Class[]{long.class}, long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Falls back to the caller's time when no next page is known. For example, null with
        // currentTime 1000 returns 1000.
        return lastPageBeginTime != null ? lastPageBeginTime : currentTime;
    }

    /**
     * Tier values sent in the request. COMMENT_COMMENT also adds the comment id to the object id.
     */
    public static final int COMMENT_COMMENT = 2;
    public static final int FEED_COMMENT = 1;
}
