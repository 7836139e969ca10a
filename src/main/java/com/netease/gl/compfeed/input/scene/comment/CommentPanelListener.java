/*
 * Callback contract for a comment input panel: only onSendCommit must be implemented, and every
 * other event defaults to doing nothing.
 */
package com.netease.gl.compfeed.input.scene.comment;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.List;

public interface CommentPanelListener {
    boolean onSendCommit(Comment comment);

    default void onAt() {
    }

    default void onPic() {
    }

    default void onAudio() {
    }

    default void onEmoji(boolean show) {
    }

    default void onSelectDelAudio() {
    }

    default void onPanelReset() {
    }

    default void onReplyPanelOpen() {
    }

    default void onReplyPanelClosed() {
    }

    /**
     * Returns null by default, so callers must handle having no quick-comment word list.
     */
    default MutableLiveData<List<String>> getQuickCommentWordListLD() {
        return null;
    }
}
