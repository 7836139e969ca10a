/*
 * Renders a feed item that is no longer valid with the invalid-feed layout. Binding goes only
 * through the base holder, and sharing is replaced by a toast saying the feed was deleted.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.util.List;

/**
 * 已失效Feed的ViewHolder
 */
public class FeedInvalidHolder extends FeedCommonBaseViewHolder {
    /**
     * Patch hook read by each PatchProxy.proxy call in this class; when a patch reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedInvalidHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int displayType) {
        super(parent, R.layout.holder_feed_invalid_layout_v2, glFragment, action, displayType);
    }

    @Override
    public void onBindViewHolder(FeedEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40441, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(data, payloads);
    }

    @Override
    public void doShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shared here; the user only sees the deleted-feed message.
        ToastUtil.showToast(context, context.getString(R.string.sorry_feed_already_delete));
    }
}
