/*
 * Routes clicks from the image pager adapter to the preview activity. A plain view click calls the
 * owner's onImageSingleTap, which shows or hides the toolbar. Photo taps and long presses are
 * ignored. The owner is fixed when the listener is built in onCreate.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;

public class RoleAlbumPreviewActivity$2 implements IImagePageAdapter.PhotoViewClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoleAlbumPreviewActivity owner;

    RoleAlbumPreviewActivity$2(RoleAlbumPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void OnPhotoTapListener(View view, float x, float y) {
    }

    @Override
    public void onPhotoLongListener(View view, YixinMedia media) {
    }

    @Override
    public void onViewClickListener(View view) {
        // When the patch check reports the call as supported, the patch runs instead and the owner
        // is not called.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 132967,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            this.owner.onImageSingleTap();
        }
    }
}
