/*
 * Concrete binding for item_game_center_action_for_component that maps the root and four id'd
 * views into an array and hands them to the parent's fields. It tracks rebinding with one
 * dirty-flag word. The type holds no variables and watches no fields, so executeBindings only
 * clears the flags. invalidateAll sets a flag and requests a rebind, and hasPendingBindings
 * reports whether the flags are non-zero.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public class ItemGameCenterActionForComponentBindingImpl extends ItemGameCenterActionForComponentBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so ids
        // take slots 1 to 4 and mapBindings is asked for 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.rl_mergloading, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
        sViewsWithIds.put(R.id.tv_game_size, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGameCenterActionForComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameCenterActionForComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; the casts reorder slots into the
        // parent's parameter order, e.g. pgLoading from slot 3 and rlMergloading from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (GameMergeLoading) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, narrowing the flags to 1 and
        // scheduling a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles this call, neither the flag write nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flag writes and reads all lock on this object, so hasPendingBindings never sees a
        // half-updated value.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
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
