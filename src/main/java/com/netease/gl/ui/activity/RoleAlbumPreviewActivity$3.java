/*
 * Reacts to the drag-to-close gesture on the preview pager. When the drag closes the image, the
 * owner's back-press handling runs. Drag progress reports are ignored, so this listener applies no
 * partial fade or offset.
 */
package com.netease.gl.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemedia.OnImageDragFrameListener;

public class RoleAlbumPreviewActivity$3 implements OnImageDragFrameListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoleAlbumPreviewActivity owner;

    RoleAlbumPreviewActivity$3(RoleAlbumPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onImageClose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132968,
                new Class[0], Void.TYPE).isSupported) {
            this.owner.onBackPressed();
        }
    }

    @Override
    public void onImageDragPercent(float percent) {
    }
}
