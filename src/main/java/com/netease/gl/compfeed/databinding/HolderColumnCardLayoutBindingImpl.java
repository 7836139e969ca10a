/*
 * Binds the column card layout's views to a data binding that declares no variables, so it only
 * resolves views and tracks a dirty flag. The public constructor has mapBindings fill an
 * eight-slot array from the inflated tree, and the private constructor casts those slots into the
 * superclass's fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class HolderColumnCardLayoutBindingImpl extends HolderColumnCardLayoutBinding  {

    /**
     * When this holds a Robust patch that supports invalidateAll, the patch's handling replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array; slots must stay below the
        // size 8 given to mapBindings, and slot 0 is left for the root view.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_cover_iv, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_icon, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_num_tv, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_title_tv, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_update_time_tv, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.column_game_tv, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_subscribe, 7);
    }

    public HolderColumnCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderColumnCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // third argument takes slot 6, which the map gives to column_game_tv; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag on the root that mapBindings read, then records this binding on
        // the root view.
        this.clColumn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29160, new java.lang.Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
