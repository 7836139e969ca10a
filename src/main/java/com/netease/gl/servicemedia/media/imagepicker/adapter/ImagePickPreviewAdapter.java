/*
 * Pages through picker media in a preview, treating every item as local and turning caching off;
 * the rest of the paging comes from RemoteImagePageAdapter.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.service.base.ui.imagepicker.adapter.RemoteImagePageAdapter;

import java.util.ArrayList;

public class ImagePickPreviewAdapter extends RemoteImagePageAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePickPreviewAdapter(Activity activity, ArrayList<YixinMedia> arrayList, int i) {
        super(activity, arrayList, i);
        setSkipCache(true);
    }

    @Override
    public boolean isLocalData(@Nullable YixinMedia yixinMedia) {
        // Returns true for any argument, null included, so every item is handled as local.
        return true;
    }
}
