/*
 * Turns an inflated view hierarchy into the typed fields of its abstract binding. A static table
 * maps view ids to slots, mapBindings fills an eleven-slot array from that table, and the private
 * constructor casts each slot into the superclass constructor. A dirty flag, guarded by this
 * object's lock, records whether a rebind is pending. No binding variables or observed fields are
 * held, so a rebind only clears that flag.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class LayoutTrimSourceMultiBindingImpl extends LayoutTrimSourceMultiBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id is mapped to its slot in the bindings array. Slot 0 is the root, so ids
        // start at slot 1, and the highest slot, 10, is why 11 is passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_View, 1);
        sViewsWithIds.put(R.id.trim_layout, 2);
        sViewsWithIds.put(R.id.sort_layout, 3);
        sViewsWithIds.put(R.id.ratio_layout, 4);
        sViewsWithIds.put(R.id.background_layout, 5);
        sViewsWithIds.put(R.id.ratio_trim_panel, 6);
        sViewsWithIds.put(R.id.background_trim_panel, 7);
        sViewsWithIds.put(R.id.iv_cancel, 8);
        sViewsWithIds.put(R.id.iv_complete, 9);
        sViewsWithIds.put(R.id.tv_subfun_name, 10);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flag to 1. Zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public LayoutTrimSourceMultiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutTrimSourceMultiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each cast must match the
        // view type in the layout, or a ClassCastException is thrown. Slot 0, the root, is passed
        // as a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorBackgroundPanel) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.RatioTrimPanel) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag once mapBindings has read it. setRootTag then attaches this
        // binding to the root view so later lookups on that view find it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the Robust proxy reports the call as supported, the patched code has run and the
        // normal body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is written under the lock because hasPendingBindings and executeBindings read
        // or reset it under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flag, so hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
