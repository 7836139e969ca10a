/*
 * Builds the v2 binding from an inflated view. The static table assigns slots 1 to 15 to the views
 * with ids, and mapBindings fills a 16-slot array whose slot 0 holds the root. The private
 * constructor passes the views to the superclass in its field order and keeps the root itself. One
 * dirty flag, set by invalidateAll and cleared by executeBindings, is all the binding state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class HolderDualColumScoreRankV2BindingImpl extends HolderDualColumScoreRankV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        
        // Slot 15 for holderCoverForeground is the highest index, so mapBindings needs 16 slots.
        // Moving any id to a new slot requires changing the matching cast below as well.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_blur, 1);
        viewsWithIds.put(R.id.iv_bg, 2);
        viewsWithIds.put(R.id.blur_view, 3);
        viewsWithIds.put(R.id.blur_view2, 4);
        viewsWithIds.put(R.id.iv_banner, 5);
        viewsWithIds.put(R.id.iv_title, 6);
        viewsWithIds.put(R.id.tv_title, 7);
        viewsWithIds.put(R.id.ll_group_container, 8);
        viewsWithIds.put(R.id.view_group_1, 9);
        viewsWithIds.put(R.id.view_group_2, 10);
        viewsWithIds.put(R.id.view_group_3, 11);
        viewsWithIds.put(R.id.tvScoreNum, 12);
        viewsWithIds.put(R.id.cl_loading, 13);
        viewsWithIds.put(R.id.ll_empty, 14);
        viewsWithIds.put(R.id.holderCoverForeground, 15);
    }
    
    /**
     * Starts with all bits set, so the binding reads as pending until invalidateAll sets the flag
     * to 1.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * The root view from slot 0, which has no typed field in the superclass.
     */
    @NonNull
    private final RoundClipFrameLayout clipRootView;
    
    public HolderDualColumScoreRankV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, so every index read below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private HolderDualColumScoreRankV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the superclass's name-sorted
        // parameters, so holderCoverForeground, the last slot, is the fifth argument.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            , (eightbitlab.com.blurview.BlurView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (com.netease.gl.compfeed.widget.GradientImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2) bindings[9]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2) bindings[10]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2) bindings[11]
            );
        this.clipRootView = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, then registers this binding on the
        // root.
        this.clipRootView.setTag(null);
        setRootTag(root);
        
        // Marks the binding dirty, so hasPendingBindings is true after construction.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When the check is supported, the method returns early and leaves the flag unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Locked like the writers, so the read sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set; there is nothing to store.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        // Only resets the flag, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }
}
