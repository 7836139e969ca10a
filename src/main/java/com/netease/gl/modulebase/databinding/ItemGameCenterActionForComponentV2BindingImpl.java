/*
 * Concrete binding for item_game_center_action_for_component_v2 that collects the root and four
 * id'd views into a five-slot array and hands them to the parent's fields. One dirty-flag word
 * tracks whether a rebind is pending. The binding has no variables or watched fields, so
 * executeBindings only resets the flags. invalidateAll marks them and requests a rebind, and
 * hasPendingBindings checks them for non-zero.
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
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameCenterActionForComponentV2BindingImpl extends ItemGameCenterActionForComponentV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the four ids take slots 1 to 4, which is why
        // mapBindings is asked for 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.rl_mergloading, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGameCenterActionForComponentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameCenterActionForComponentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so local count 0; the casts put slots in parent order, e.g.
        // progressBar from slot 4 and rlMergloading from slot 2, ahead of it in the parameter
        // list.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (GameMergeLoading) bindings[3]
            , (GameProgressBar) bindings[4]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared so setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all flag bits; this narrows them to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch takes this call, the flags stay unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every access to the flags locks on this object, keeping hasPendingBindings consistent
        // with writes from other threads.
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
        // Nothing is stored; every id is reported as handled.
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
