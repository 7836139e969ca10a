/*
 * Concrete binding for the alarm repeat-day popup: the constructor maps the tree into two slots,
 * the root LinearLayout in slot 0 and the RecyclerView, found by its id, in slot 1. No variables
 * are bound, so the dirty flag is the only state. The constructor's invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it without touching any view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class PopupwindowGameGangAlarmRepeatDayBindingImpl extends PopupwindowGameGangAlarmRepeatDayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets all bits; invalidateAll later sets it to 1. hasPendingBindings treats both values as
     * pending until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public PopupwindowGameGangAlarmRepeatDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: slot 0 for the root and slot 1 for rcv_days.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupwindowGameGangAlarmRepeatDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        // Drops the tag used to locate the root during mapping.
        this.rootLayout.setTag((Object)null);
        // Attaches this binding to the root so that binding lookups on the view find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // A patch that handles invalidateAll skips both the flag write and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78720, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports true for every call while storing nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

	public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps rcv_days to slot 1, matching the cast of bindings[1] in the constructor.
        sViewsWithIds.put(R.id.rcv_days, 1);

    }

}
