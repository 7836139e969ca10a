/*
 * Maps the views of one holder layout onto the typed fields of its binding superclass. The static
 * id table tells mapBindings which array slot each view with an id lands in. The private
 * constructor hands those slots to the superclass in its parameter order and keeps slot 0 as the
 * root. One dirty flag records whether a rebind is pending, and since there are no layout
 * variables or observed fields, a rebind only clears that flag.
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

public class HolderDualColumScoreRankBindingImpl extends HolderDualColumScoreRankBinding  {
    /**
     * Static field shared by every instance and passed to the PatchProxy check in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        
        // Keys are view ids and values are slot indices in the bindings array. Slots 1 to 14 are
        // used here, which leaves slot 0 for the root view and is why mapBindings is asked for 15
        // slots.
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
    }
    
    /**
     * Starts at -1 so every bit reads as dirty before the constructor's invalidateAll sets it to
     * 1; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Root view taken from slot 0, kept here because none of the superclass's typed view arguments
     * holds it.
     */
    @NonNull
    private final RoundClipFrameLayout clipRootView;
    
    public HolderDualColumScoreRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private HolderDualColumScoreRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass's parameter
        // order, not slot order, so slot 3 goes first and slot 13 goes third.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            , (eightbitlab.com.blurview.BlurView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.gl.compfeed.widget.GradientImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankView) bindings[9]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankView) bindings[10]
            , (com.netease.gl.compfeed.circle2025.dual.DualScoreRankView) bindings[11]
            );
        this.clipRootView = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.clipRootView.setTag(null);
        // Registers this binding on the root view so that binding lookups on that view find this
        // instance.
        setRootTag(root);
        
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // If this PatchProxy check reports isSupported, the method ends here and mDirtyFlags keeps
        // its previous value, which after construction is still the nonzero -1.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flag is 1, so this returns true; once
            // executeBindings has set it to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and reported as set without storing the
        // value.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, since no view here takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
