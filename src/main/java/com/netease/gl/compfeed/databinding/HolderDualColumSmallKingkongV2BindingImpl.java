/*
 * Builds the concrete binding for the v2 layout, whose root is a ConstraintLayout. The constructor
 * asks mapBindings to find fifteen id-tagged views and casts each to the type
 * HolderDualColumSmallKingkongV2Binding expects. It then tags the root and invalidates. No
 * variables or observed fields exist, so mDirtyFlags is the only state. invalidateAll,
 * hasPendingBindings and executeBindings read and write it under a lock on this object.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HolderDualColumSmallKingkongV2BindingImpl extends HolderDualColumSmallKingkongV2Binding {

    /**
     * Static hook used by the PatchProxy check in invalidateAll; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The v2 layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array slots 1 to 15, leaving slot 0 for the root. The array therefore needs
     * 16 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_more, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_group_container, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_one, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_one, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_one, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_one, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_two, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_two, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_two, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_two, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_three, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_three, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_three, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_three, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills an array where each slot holds the view whose id maps to it, and this
     * constructor hands that array to the private one.
     */
    public HolderDualColumSmallKingkongV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered to fit the alphabetical parameters of
     * HolderDualColumSmallKingkongV2Binding. bg_cover_one maps to 6, so bindings[6] becomes
     * bgCoverOne. fl_one maps to 4, so bindings[4] becomes flOne.
     */
    private HolderDualColumSmallKingkongV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the root came with before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with a single bit and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch handles the call, neither the flags nor the rebind request change.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locked because a long is not written atomically and executeBindings clears the same
        // field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value, whether from invalidateAll or the start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so executing just clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
