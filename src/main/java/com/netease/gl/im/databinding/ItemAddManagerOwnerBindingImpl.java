/*
 * Concrete binding for item_add_manager_owner. Its root LinearLayout holds an included
 * divider_chat_setting_item layout alongside six id-marked views. The constructor fills an
 * eight-slot array: slot 0 holds the root, slot 1 the included layout's own binding, and slots 2
 * to 7 the views. The included binding follows this one: invalidateAll also invalidates it,
 * hasPendingBindings is true if either is dirty, setLifecycleOwner passes the owner down, and
 * executeBindings clears its own flag and then runs the child's bindings. Four of the overrides
 * first offer the call to PatchProxy and return early when a patch handles it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class ItemAddManagerOwnerBindingImpl extends ItemAddManagerOwnerBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared on the view in slot 0, and its binding is stored in slot 1 as a
        // DividerChatSettingItemBinding; 8 matches the array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")},
            new int[]{1}, new int[]{R.layout.divider_chat_setting_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-marked views start at slot 2 because the root and the include already occupy slots 0
        // and 1.
        sViewsWithIds.put(R.id.frameLayoutHead, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.iv_icon_v, 4);
        sViewsWithIds.put(R.id.imageViewOwner, 5);
        sViewsWithIds.put(R.id.iv_after_name, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
    }
    @Nullable
    private final com.netease.gl.im.databinding.DividerChatSettingItemBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Starts non-zero, so the binding counts as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ItemAddManagerOwnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAddManagerOwnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. For example, bindings[5] (imageViewOwner)
        // is the third argument and bindings[6] (iv_after_name) is the fourth.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.netease.gl.im.databinding.DividerChatSettingItemBinding) bindings[1];
        // Makes this binding the container of the divider binding, so a rebind the child requests
        // is routed through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used during mapping. setRootTag then stores this binding on root for
        // later lookup from the view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Marks the child dirty as well, so the next pass refreshes the divider and not only this
        // binding.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77957, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child rebind also counts, so callers see the divider's state through this
        // binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77958, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The divider binding observes the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so observed changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings in this same pass instead of on a
        // later frame.
        executeBindingsOn(mboundView0);
    }
}
