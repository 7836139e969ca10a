/*
 * Binds the reward dialog layout, whose root is a LinearLayout, to the five views its base class
 * exposes. mapBindings fills a six-slot array that the private constructor unpacks into the base
 * fields and the root field. The layout has no variables or observed fields, so the single dirty
 * flag is set by invalidateAll and cleared by executeBindings, which has nothing else to do.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;

public class DialogTaskCenterRewardBindingImpl extends DialogTaskCenterRewardBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered from 1, because slot 0 holds the LinearLayout root.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recycler_View, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_desc, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_action, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_close, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTaskCenterRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTaskCenterRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered to match the base parameters, so iv_close, registered at slot
        // 5, is passed first and title, at slot 1, is passed third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which uses the root view to link back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy reports support, the method returns before touching mDirtyFlags or calling
        // requestRebind.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28462, new Class[0], Void.TYPE).isSupported) {
            return;
        }    synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock, and the rebind is requested after the lock is released.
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
        // No variable ids are handled, so any id is accepted with nothing stored, and true is
        // returned.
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
            // With no expressions to evaluate, running the bindings only resets the flag, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
