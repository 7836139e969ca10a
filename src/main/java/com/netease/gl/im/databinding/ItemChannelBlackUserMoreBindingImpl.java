/*
 * Concrete binding for item_channel_black_user_more, with a FrameLayout root and one id-marked
 * child. mapBindings returns a two-element array: element 0 becomes mboundView0 and element 1
 * becomes tvMore via the base constructor. The dirty flag is the only binding state; since no
 * variables exist, executeBindings just resets it to zero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelBlackUserMoreBindingImpl extends ItemChannelBlackUserMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 for tv_more; mapBindings keeps slot 0 for the root view.
        sViewsWithIds.put(R.id.tv_more, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemChannelBlackUserMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers slot 0 for the root and slot 1 for tv_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChannelBlackUserMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: an installed patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock first, so hasPendingBindings reports true by the time the
        // rebind is requested.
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
        // Nothing is stored; every id and value gets true back.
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
            // A rebind only resets the flag, since this layout binds no values to its views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ChangeQuickRedirect changeQuickRedirect;
}
