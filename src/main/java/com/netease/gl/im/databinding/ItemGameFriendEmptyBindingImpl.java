/*
 * Binds the empty-state layout. mapBindings fills two slots, the FrameLayout root and tv_empty,
 * and the constructor passes tv_empty up as tvEmpty. With no variables, the dirty flag only marks
 * a pending rebind; invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemGameFriendEmptyBindingImpl extends ItemGameFriendEmptyBinding {

    public static ChangeQuickRedirect changeQuickRedirect;



    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The only entry: tv_empty goes to slot 1, because slot 0 is the root.
        sViewsWithIds.put(R.id.tv_empty, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemGameFriendEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root plus one id. Adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameFriendEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root before setRootTag stores this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78083, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets one bit; hasPendingBindings reports true until executeBindings zeroes it.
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
        // Returns true for any id without storing the value.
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
    /**
     * Every bit is set until the constructor's invalidateAll leaves just 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
