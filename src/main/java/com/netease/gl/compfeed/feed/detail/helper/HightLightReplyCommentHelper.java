/*
 * Handles the highlighted and auto-top comments of a reply list. Both filters remove the first
 * element whose id matches the held comment. Before removing, they copy that element's
 * displayIpInfo onto the held comment, so the held instance carries the fetched value.
 * getHightLightComment hands out the held comment until noMoreHightLight is called.
 */
package com.netease.gl.compfeed.feed.detail.helper;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.List;

public class HightLightReplyCommentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean addHightLightCommented = false;
    private Comment autoTopComment = null;
    private Comment hightLightComment;
    private boolean noMoreHightLight = false;

    public HightLightReplyCommentHelper(Comment comment) {
        this.hightLightComment = comment;
    }

    /**
     * Returns the first element whose id equals the target's through StringUtil.safeEquals, or
     * null for a null or empty list or a null target.
     */
    private Comment isHasComment(@Nullable List<Comment> list, @Nullable Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, comment}, this, changeQuickRedirect, false, 38972, new Class[]{List.class, Comment.class}, Comment.class);
        if (result.isSupported) {
            return (Comment) result.result;
        } else if (list == null || list.size() <= 0 || comment == null) {
            return null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.safeEquals(list.get(i).id, comment.id)) {
                    return list.get(i);
                }
            }
            return null;
        }
    }

    public void filterAutoTopCommentIfNeed(@Nullable List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38971, new Class[]{List.class}, Void.TYPE).isSupported) {
            Comment isHasComment;
            if (this.autoTopComment != null && list != null && list.size() > 0 && (isHasComment = isHasComment(list, this.autoTopComment)) != null) {
                // The copy comes before removal so the auto-top comment keeps the fetched
                // displayIpInfo. This filter ignores noMoreHightLight and has no try/catch.
                this.autoTopComment.displayIpInfo = isHasComment.displayIpInfo;
                list.remove(isHasComment);
            }
        }
    }

    public void filterHighlightComment(@Nullable List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38970, new Class[]{List.class}, Void.TYPE).isSupported) {
            try {
                if (!this.noMoreHightLight && list != null && this.hightLightComment != null) {
                    Comment isHasComment = isHasComment(list, this.hightLightComment);
                    if (isHasComment != null) {
                        // Same copy as for the auto-top comment, but skipped once noMoreHightLight
                        // is set; exceptions are printed and ignored.
                        this.hightLightComment.displayIpInfo = isHasComment.displayIpInfo;
                        list.remove(isHasComment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Comment getAutoTopComment() {
        return this.autoTopComment;
    }

    /**
     * Returns null after noMoreHightLight even though the field still holds the comment.
     */
    public Comment getHightLightComment() {
        if (this.noMoreHightLight) {
            return null;
        }
        return this.hightLightComment;
    }

    public boolean isNoMoreHightLight() {
        return this.noMoreHightLight;
    }

    public void noMoreHightLight() {
        this.noMoreHightLight = true;
    }

    public void setAutoTopComment(Comment comment) {
        this.autoTopComment = comment;
    }
}
