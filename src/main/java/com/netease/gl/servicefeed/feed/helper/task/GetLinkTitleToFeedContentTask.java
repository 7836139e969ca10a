/*
 * Applies the link-title rewrite to the body text of a FeedContent. Tasks are built only through
 * the factory, which hands the task a clone, so the caller's FeedContent keeps its raw links and
 * only the copy posted to the LiveData carries the titles. Text is read and written through the
 * body's getText and setText.
 */
package com.netease.gl.servicefeed.feed.helper.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.FeedContent;

public class GetLinkTitleToFeedContentTask extends GetLinkTitleBaseTask<FeedContent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GetLinkTitleToFeedContentTask(FeedContent content, Context context, MutableLiveData<FeedContent> liveData) {
        super(content, context, liveData);
    }

    /**
     * @apiNote 不影响原始frienddata
     */
    public static GetLinkTitleToFeedContentTask createGetLinkTitleToFeedContentTask(FeedContent feedContent, Context context, MutableLiveData<FeedContent> liveData) {
        if (PatchProxy.isSupport(new Object[]{feedContent, context, liveData}, null, changeQuickRedirect, true, 104355, new Class[]{FeedContent.class, Context.class, MutableLiveData.class}, GetLinkTitleToFeedContentTask.class)) {
            return (GetLinkTitleToFeedContentTask) PatchProxy.accessDispatch(new Object[]{feedContent, context, liveData}, null, changeQuickRedirect, true, 104355, new Class[]{FeedContent.class, Context.class, MutableLiveData.class}, GetLinkTitleToFeedContentTask.class);
        }
        // If cloning throws, or the content is null, the given object itself is used, and a
        // non-null one is then changed in place.
        try {
            if (feedContent != null) {
                return new GetLinkTitleToFeedContentTask((FeedContent) feedContent.clone(), context, liveData);
            } else {
                return new GetLinkTitleToFeedContentTask(feedContent, context, liveData);
            }
        } catch (Exception e) {
            return new GetLinkTitleToFeedContentTask(feedContent, context, liveData);
        }
    }

    @Override
    String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104356, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104356, new Class[0], String.class);
        }
        // A null content, a missing body or empty body text all read as "", which leaves the
        // content unchanged.
        return (content == null || content.body == null || TextUtils.isEmpty(content.body.getText())) ? "" : content.body.getText();
    }

    @Override
    void updateText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 104357, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 104357, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The rewritten text is written back only when a body exists; otherwise it is dropped.
        if (content != null && content.body != null) {
            content.body.setText(text);
        }
    }
}
