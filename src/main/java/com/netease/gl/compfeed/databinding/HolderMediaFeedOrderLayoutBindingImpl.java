/*
 * Concrete binding for a RelativeLayout root with two id'd TextViews and no layout variables. The
 * constructor collects the views into three slots through mapBindings and passes slot 2 as
 * orderBtn and slot 1 as orderTxt to the base. It then tags the root and calls invalidateAll,
 * which sets the single dirty bit and requests a rebind. executeBindings only clears that bit, and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderMediaFeedOrderLayoutBindingImpl extends HolderMediaFeedOrderLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root, so order_txt takes slot 1 and order_btn slot 2, and the 3 passed to
        // mapBindings counts all three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_txt, 1);
        sViewsWithIds.put(R.id.order_btn, 2);
    }

    public HolderMediaFeedOrderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderMediaFeedOrderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes orderBtn before orderTxt, so slot 2 is passed first.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A redirect that handles the call skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29563, new Class[0], Void.TYPE).isSupported) {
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
        // Stores nothing, since the layout has no variables, and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never marks the binding dirty.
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
