/*
 * Keeps unsent comment drafts (text plus an optional sticker and image) in memory so an unfinished
 * comment can be restored. One shared instance holds a map whose key joins the comment, feed and
 * parent ids. putDraft stores a draft, getDraft reads it and removeDraft drops it. The map holds
 * at most five drafts and discards the earliest-inserted one when a sixth arrives.
 */
package com.netease.gl.compfeed.feed.comment;

import android.text.TextUtils;

import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.geo.model.YixinImage;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommentDraftHelper {
    private static CommentDraftHelper sInstance;

    /**
     * A default LinkedHashMap keeps insertion order, so the entry evicted is the oldest insert.
     * Putting an existing key again replaces its value but does not move it to the newest
     * position.
     */
    private Map<String, CommentContentDraft> mDraftMap = new LinkedHashMap<String, CommentContentDraft>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, CommentContentDraft> eldest) {
            return size() > 5;
        }
    };

    private CommentDraftHelper() {
    }

    public static CommentDraftHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommentDraftHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommentDraftHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Joins the ids with no separator and skips an empty feed or parent id, e.g. commentId "c1",
     * feedId "f2", parentId "" gives "c1f2".
     */
    private String getKey(String feedId, String parentId, String commentId) {
        String key = commentId;
        if (!TextUtils.isEmpty(feedId)) {
            key += feedId;
        }
        if (!TextUtils.isEmpty(parentId)) {
            key += parentId;
        }
        return key;
    }

    public CommentContentDraft getDraft(String feedId, String parentId, String commentId) {
        if (TextUtils.isEmpty(commentId)) return null;
        return mDraftMap.get(getKey(feedId, parentId, commentId));
    }

    public void putDraft(String feedId, String parentId, String commentId, CommentContentDraft draft) {
        // A draft is stored only when there is a comment id and at least one feed or parent id to
        // scope it; otherwise the call does nothing.
        if (draft == null || TextUtils.isEmpty(commentId) || (TextUtils.isEmpty(feedId) && TextUtils.isEmpty(parentId)))
            return;
        mDraftMap.put(getKey(feedId, parentId, commentId), draft);
    }

    public void removeDraft(String feedId, String parentId, String commentId) {
        mDraftMap.remove(getKey(feedId, parentId, commentId));
    }

    public static class CommentContentDraft {
        public CharSequence lastInputText;
        public StickerAttachment lastInsertedSticker;
        public YixinImage lastInsertedImg;

        public CommentContentDraft(CharSequence lastInputText, StickerAttachment lastInsertedSticker, YixinImage lastInsertedImg) {
            this.lastInputText = lastInputText;
            this.lastInsertedSticker = lastInsertedSticker;
            this.lastInsertedImg = lastInsertedImg;
        }
    }

}
