/*
 * Binds a layout whose root is a RelativeLayout and which contains one included layout. Views are
 * located once at construction and handed to the superclass, and invalidation, lifecycle and
 * rebinding work is forwarded to the included binding. A single long of dirty flags, guarded by
 * synchronizing on this, records pending work. invalidateAll and whole-binding changes in the
 * include set it, hasPendingBindings reads it, and executeBindings clears it before running the
 * include. Each overridden method except setVariable first asks PatchProxy whether a patch handles
 * the call, and returns that result when it does.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.xcrash.StringDecrept;

public class ActivityGameFriendBindingImpl extends ActivityGameFriendBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in total: slot 0 is the root, slot 1 holds the included item_no_role binding,
        // and slots 2 to 8 hold the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 0 contains one include, whose binding is stored in slot 1 and inflated
        // from item_no_role.
        sIncludes.setIncludes(0, new String[] {StringDecrept.de("")}, new int[] {1}, new int[] {com.netease.gl.im.R.layout.item_no_role});
        // Maps view ids to array slots so that mapBindings can place each view it finds. For
        // example, recycler_view lands in slot 7 and is later cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.status_bar, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_toolbar, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_game, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_game_server_and_nick, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.recycler_view, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_empty, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGameFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGameFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable id 0 for the included binding. Slots are
        // passed in the superclass parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (com.netease.gl.im.databinding.ItemNoRoleBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the include so that its changes reach onFieldChange with local field id 0.
        setContainedBinding(this.layoutNoRole);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch reports isSupported, the patched code replaces this whole method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs the flags. Any nonzero value keeps hasPendingBindings
                // true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so the next pass refreshes both bindings.
        layoutNoRole.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77466, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the include counts even when this binding's
        // own flags are clear.
        if (layoutNoRole.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77467, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoRole.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable)  {
        // Accepts any variable id and value, stores nothing, and reports the variable as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 77468, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only local field 0, the include, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoRole((com.netease.gl.im.databinding.ItemNoRoleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNoRole(com.netease.gl.im.databinding.ItemNoRoleBinding LayoutNoRole, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true. A change to a
        // single field of the include returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the include runs, so a change arriving during
            // executeBindingsOn sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutNoRole);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNoRole
    flag mapping end*/
}
