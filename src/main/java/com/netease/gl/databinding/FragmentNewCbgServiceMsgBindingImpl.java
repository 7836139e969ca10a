/*
 * Concrete binding for fragment_new_cbg_service_msg. The public constructor has mapBindings fill a
 * three-slot array with the root RelativeLayout and two id-matched views, passes those views to
 * the parent, and marks the binding dirty. No data is written to the views, so every rebind
 * started by invalidateAll only clears mDirtyFlags back to 0.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class FragmentNewCbgServiceMsgBindingImpl extends FragmentNewCbgServiceMsgBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots: rv_private_message goes to 1 and load_widget to 2. The root takes
     * slot 0, giving mapBindings its count of 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0, all under the object's lock.
     */
    private long mDirtyFlags;

    public FragmentNewCbgServiceMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewCbgServiceMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes loadWidget first, so slot 2 is passed before slot 1. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0, (LinearLayout)bindings[2], (RecyclerView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the plain tag on the root RelativeLayout; setRootTag then links root to this
        // binding instance.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.mDirtyFlags != 0L) {return true;} else {return false;}}
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72512, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, given a local field count of 0, so this always returns false and
        // never schedules a rebind.
        return false;
    }


    static {
        sViewsWithIds.put(R.id.rv_private_message, 1);
        sViewsWithIds.put(R.id.load_widget, 2);
    }
}
