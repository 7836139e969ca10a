/*
 * Concrete binding for fragment_group_chat_list. The static id table places the recycler view in
 * slot 1 and the empty view in slot 2, and mapBindings fills a three-slot array with the
 * FrameLayout root at slot 0. There are no variables or observed fields, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test one dirty flag under the
 * instance lock.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentGroupChatListBindingImpl extends FragmentGroupChatListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Nonzero from the start (-1), so the binding reports pending work even before invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers must match the casts in the private constructor: R.id.recycler_view is slot
        // 1, read as bindings[1].
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragmentGroupChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0 plus two id-mapped views. There are no included layouts, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGroupChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered. Note the argument order: bindings[2] (emptyView) comes
        // before bindings[1] (recyclerView).
        super(bindingComponent, root, 0, (ListItemLoadWidget) bindings[2], (CustomRecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, then tags the root with this binding, then invalidates, so the
        // first rebind is requested after every field is assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirect replaces the whole method, leaving the flag unchanged and
        // requesting no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set under the same lock that executeBindings uses to reset it to 0.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing to bind, so this only clears the flag; hasPendingBindings then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
