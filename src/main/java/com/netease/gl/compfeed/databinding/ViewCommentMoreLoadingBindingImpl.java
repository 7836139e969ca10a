/*
 * Concrete binding for the comment "more / loading" row. It maps the tree into a seven-slot array,
 * passes six views to the parent class in that class's parameter order and keeps the FrameLayout
 * root in its own field. No variables are bound. mDirtyFlags alone tracks pending work:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewCommentMoreLoadingBindingImpl extends ViewCommentMoreLoadingBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six ids take slots 1 to 6, so the array passed to mapBindings has 7 entries, with slot 0
        // for the FrameLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_ll, 1);
        sViewsWithIds.put(R.id.start_line, 2);
        sViewsWithIds.put(R.id.more_tv, 3);
        sViewsWithIds.put(R.id.arrow_iv, 4);
        sViewsWithIds.put(R.id.tv_collapse, 5);
        sViewsWithIds.put(R.id.loading_iv, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewCommentMoreLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewCommentMoreLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here: arrowIv comes from slot 4, loadingIv from 6 and moreLl
        // from 1. Changing the id map without changing these indexes binds the wrong view, or
        // throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call returns before the flags change or a rebind is requested.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31536,new Class[0],Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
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
