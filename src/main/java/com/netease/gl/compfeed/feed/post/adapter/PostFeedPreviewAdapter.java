/*
 * Image pager adapter for previewing a post's media: it reuses RemoteImagePageAdapter, turns off
 * its cache in the constructor, and reports every item as local data.
 */
package com.netease.gl.compfeed.feed.post.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.service.base.ui.imagepicker.adapter.RemoteImagePageAdapter;

import java.util.ArrayList;

public class PostFeedPreviewAdapter extends RemoteImagePageAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostFeedPreviewAdapter(Activity activity, ArrayList<YixinMedia> arrayList, int initPosition) {
        super(activity, arrayList, initPosition);
        setSkipCache(true);
    }

    /**
     * 判断数据是否为本地
     *
     * @param gLMedia 数据项
     * @return 是否为本地数据
     */
    @Override
    public boolean isLocalData(@Nullable YixinMedia gLMedia) {
        // Returns true for any item, including null, so every entry is treated as local.
        return true;
    }
}
