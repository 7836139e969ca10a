/*
 * Concrete binding for item_banner_card_normal, built from an array of root views so the layout
 * can have more than one top-level view; views[0] becomes the binding's root. It maps thirteen
 * view slots and clears the tags of the six views that have no entry in sViewsWithIds. It then
 * marks a rebind as pending. No variables or observables are declared, so executeBindings has
 * nothing to push and only clears the dirty flag.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBannerCardNormalBindingImpl extends ItemBannerCardNormalBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.layout_video_actions, 7);
        sViewsWithIds.put(R.id.layout_video_mute_action, 8);
        sViewsWithIds.put(R.id.iv_video_mute, 9);
        sViewsWithIds.put(R.id.layout_video_fullscreen_action, 10);
        sViewsWithIds.put(R.id.iv_video_fullscreen, 11);
        sViewsWithIds.put(R.id.tv_sub_title, 12);
    }

    public ItemBannerCardNormalBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // 13 is the size of the bound-view array, one slot for each exposed field.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 13, sIncludes, sViewsWithIds));
    }

    private ItemBannerCardNormalBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] boundViews) {
        // views[0] is passed as the root. Slots 0 to 5 go to ivBackground, ivBlur, videoContainer,
        // viewTopGradient, viewVideoBottomGradient and llTextOverlay, in that order.
        super(dataBindingComponent, views[0], 0, (ImageView) boundViews[0], (ImageView) boundViews[1], (ImageView) boundViews[11], (ImageView) boundViews[9], (LinearLayout) boundViews[7], (FrameLayout) boundViews[10], (FrameLayout) boundViews[8], (ConstraintLayout) boundViews[5], (TextView) boundViews[12], (TextView) boundViews[6], (FrameLayout) boundViews[2], (View) boundViews[3], (View) boundViews[4]);
        this.mDirtyFlags = -1L;
        this.ivBackground.setTag(null);
        this.ivBlur.setTag(null);
        this.llTextOverlay.setTag(null);
        this.videoContainer.setTag(null);
        this.viewTopGradient.setTag(null);
        this.viewVideoBottomGradient.setTag(null);
        // Tags every view in the array with this binding, not only views[0].
        setRootTag(views);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Only resets the flag, since there are no variables or child bindings to update.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
