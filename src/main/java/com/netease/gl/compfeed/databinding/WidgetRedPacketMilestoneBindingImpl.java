/*
 * Holds the concrete binding for a layout with a root ConstraintLayout and six views that have
 * ids. The public constructor calls mapBindings to fill a seven-slot array, and the private
 * constructor casts each slot into the parent's fields. It then tags the root and calls
 * invalidateAll, which marks work as pending and asks for a rebind. The layout has no variables
 * and no observed fields, so executeBindings only clears the dirty flags, and after that
 * hasPendingBindings reports false.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetRedPacketMilestoneBindingImpl extends WidgetRedPacketMilestoneBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 has no entry and is
        // cast to the root ConstraintLayout below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_bg_top, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_title_icon, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_content1, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_content2, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.container_horizontal_scrollview, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetRedPacketMilestoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one slot for each index from 0 to 6 used in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetRedPacketMilestoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to root under the library's own key, so DataBindingUtil can look it up from the
        // view later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a Robust redirect is installed and claims this call, it runs instead and the reset
        // below is skipped.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31925, new Class[]{}, Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1L is the only flag bit this binding
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no values to push into views, so taking the same lock as invalidateAll and
        // zeroing the flags is the whole rebind. The field starts as all ones, so the binding
        // counts as pending even before the constructor narrows it to 0x1L.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
