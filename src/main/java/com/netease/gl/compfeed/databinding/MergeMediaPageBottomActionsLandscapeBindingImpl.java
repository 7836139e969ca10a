/*
 * Builds the concrete binding for merge_media_page_bottom_actions_landscape the same way
 * MergeMediaPageBottomActionsBindingImpl does. mapBindings fills an 11-slot array using
 * sViewsWithIds, and the private constructor casts the slots into the parent's fields. It holds no
 * variables, so mDirtyFlags only tracks whether a rebind is pending; invalidateAll sets it to 1
 * and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public class MergeMediaPageBottomActionsLandscapeBindingImpl extends MergeMediaPageBottomActionsLandscapeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ten view ids to slots 1 to 10 of the mapBindings array. Slot 0 is the root
     * LinearLayout, which gives the count of 11 used below. A new view needs a slot here, a larger
     * count and a matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.like_img, 1);
        sparseIntArray.put(R.id.svga_like_anim, 2);
        sparseIntArray.put(R.id.svga_like_cancel_anim, 3);
        sparseIntArray.put(R.id.textView_like_count, 4);
        sparseIntArray.put(R.id.comment_img, 5);
        sparseIntArray.put(R.id.textView_comment_count, 6);
        sparseIntArray.put(R.id.fav_img, 7);
        sparseIntArray.put(R.id.svga_fav_anim, 8);
        sparseIntArray.put(R.id.svga_fav_cancel_anim, 9);
        sparseIntArray.put(R.id.tv_fav_count, 10);
    }

    public MergeMediaPageBottomActionsLandscapeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private MergeMediaPageBottomActionsLandscapeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Indices come from sViewsWithIds. comment_img sits at slot 5, so commentImg, the first
        // view argument, is boundViews[5]; likeImg, the third, is boundViews[1].
        super(dataBindingComponent, view, 0, (ImageView) boundViews[5], (ImageView) boundViews[7], (ImageView) boundViews[1], (SVGAImageView) boundViews[8], (SVGAImageView) boundViews[9], (SVGAImageView) boundViews[2], (SVGAImageView) boundViews[3], (CenterDrawableTextView) boundViews[6], (CenterDrawableTextView) boundViews[4], (CenterDrawableTextView) boundViews[10]);
        // Starts non-zero. invalidateAll below sets it to 1 unless PatchProxy takes over that
        // call, in which case -1 remains and still counts as pending.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.rootLayout = linearLayout;
        // Clears the root's plain tag after mapping; setRootTag then records this binding on view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxied result returns early, leaving mDirtyFlags and the rebind request
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
