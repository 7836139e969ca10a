/*
 * Keeps one highlighted comment pinned in a paged comment list. filterHighlightComment drops a
 * fetched element with the same id, and addHightLightCommentIfNeed inserts the held instance once,
 * right after the first non-real item. The filter must run before the insert; otherwise its first
 * id match could be the inserted instance itself. filterAutoTopCommentIfNeed drops a separately
 * set auto-top comment by id. noMoreHightLight permanently disables the highlight filter and the
 * insert.
 */
package com.netease.gl.compfeed.feed.detail.helper;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.List;

public class HightLightCommentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once the highlight has been inserted and never reset, so later pages never get a second
     * copy.
     */
    protected boolean addHightLightCommented = false;
    private Comment autoTopComment = null;
    private Comment hightLightComment;
    /**
     * One-way switch: it stops highlight filtering and insertion but leaves the auto-top filter
     * running.
     */
    private boolean noMoreHightLight = false;

    public HightLightCommentHelper(Comment comment) {
        this.hightLightComment = comment;
    }

    /**
     * Linear search that returns the list's own element whose id matches the target's through
     * StringUtil.safeEquals. The first match wins, and a null or empty list or a null target gives
     * null.
     */
    private Comment isHasComment(@Nullable List<Comment> list, @Nullable Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, comment}, this, changeQuickRedirect, false, 38965, new Class[]{List.class, Comment.class}, Comment.class);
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

    /**
     * A null element throws here, and the caller's catch turns that into an insert at index 0.
     */
    private static boolean isNotRealCommentItem(Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{comment}, null, changeQuickRedirect, true, 38966, new Class[]{Comment.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !comment.isRealCommentItem();
    }

    /**
     * For [header, c1, c2], where header is not a real item, the result is [header, hl, c1, c2];
     * for [c1, c2] it is [hl, c1, c2]. The insert happens only with a non-null highlight and list
     * and before noMoreHightLight.
     */
    public void addHightLightCommentIfNeed(@Nullable List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38962, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (!this.noMoreHightLight && !this.addHightLightCommented && this.hightLightComment != null && list != null) {
                try {
                    // Insert right after the first item that is not a real comment, else at the top
                    Comment comment = ListUtils.find(list, item -> isNotRealCommentItem(item));
                    if (comment != null) {
                        list.add(list.indexOf(comment) + 1, this.hightLightComment);
                    } else {
                        list.add(0, this.hightLightComment);
                    }
                } catch (Exception e) {
                    list.add(0, this.hightLightComment);
                }
                // The flag is also set after the fallback insert, so a failed search never leads
                // to a second insert.
                this.addHightLightCommented = true;
            }
        }
    }

    /**
     * Removes the first element whose id matches the auto-top comment; it is a no-op when none is
     * set. It has no try/catch and ignores noMoreHightLight.
     */
    public void filterAutoTopCommentIfNeed(@Nullable List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38963, new Class[]{List.class}, Void.TYPE).isSupported) {
            Comment isHasComment;
            if (this.autoTopComment != null && list != null && list.size() > 0 && (isHasComment = isHasComment(list, this.autoTopComment)) != null) {
                list.remove(isHasComment);
            }
        }
    }

    /**
     * Removes the fetched copy so the highlight is not shown twice once the held instance is
     * inserted. Exceptions are printed and ignored.
     */
    public void filterHighlightComment(@Nullable List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38964, new Class[]{List.class}, Void.TYPE).isSupported) {
            try {
                if (!this.noMoreHightLight && list != null && this.hightLightComment != null) {
                    Comment isHasComment = isHasComment(list, this.hightLightComment);
                    if (isHasComment != null) {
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
     * Compares by reference, so only the exact instance given to the constructor counts, not a
     * fetched copy with the same id.
     */
    public boolean isHightLightComment(Comment comment) {
        Comment hightLight = this.hightLightComment;
        return hightLight != null && hightLight == comment;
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
