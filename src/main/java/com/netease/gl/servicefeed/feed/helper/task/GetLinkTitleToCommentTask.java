/*
 * Applies the link-title rewrite to a Comment's content field, reading and overwriting it in
 * place, so the Comment passed to the constructor is itself changed and is also the object posted
 * to the LiveData.
 */
package com.netease.gl.servicefeed.feed.helper.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.Comment;

public class GetLinkTitleToCommentTask extends GetLinkTitleBaseTask<Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetLinkTitleToCommentTask(Comment comment, Context context, MutableLiveData<Comment> liveData) {
        super(comment, context, liveData);
    }

    @Override
    String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104354, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104354, new Class[0], String.class);
        }
        // A null comment or empty content reads as "", which makes the base task return the
        // comment unchanged.
        return (content == null || TextUtils.isEmpty(content.content)) ? "" : content.content;
    }

    @Override
    void updateText(String text) {
        // Without a comment the rewritten text is dropped.
        if (content != null) {
            content.content = text;
        }
    }
}
