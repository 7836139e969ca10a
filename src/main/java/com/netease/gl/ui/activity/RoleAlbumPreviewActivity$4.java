/*
 * Keeps the preview activity's current picture in step with the pager. On each page selection it
 * looks up the RoleGamePicture at the same index and then refreshes the time label. Only
 * onPageSelected does any work; scroll progress and scroll state changes are ignored.
 */
package com.netease.gl.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoleAlbumPreviewActivity$4 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoleAlbumPreviewActivity owner;

    RoleAlbumPreviewActivity$4(RoleAlbumPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 132969,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // An out-of-range index or a missing list leaves currentPicture as it was, so the
            // refresh below shows the previous picture's time again. For example, position 5 with
            // 3 pictures keeps the old picture.
            if (this.owner.pictures != null && this.owner.isPositionRight(this.owner.pictures, position)) {
                this.owner.currentPicture = this.owner.pictures.get(position);
            }
            this.owner.setupCurrentPictureTime();
        }
    }
}
