/*
 * Concrete binding for activity_push_setting, whose root is a RelativeLayout. The layout's views
 * are mapped into five slots, and the four named ones are passed to the superclass by cast. The
 * only state is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it. There are no variables and no observed fields, so no
 * binding step updates a view.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public class ActivityPushSettingBindingImpl extends ActivityPushSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is always the root; the ids go to status_bar 1, toolbar 2,
     * ll_container 3 and load_widget 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initial -1 (all bits set) keeps hasPendingBindings true until the first executeBindings;
     * every read and write is inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change marks this binding dirty.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.load_widget, 4);
    }

    public ActivityPushSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root plus the four ids registered in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPushSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow sViewsWithIds: llContainer comes from bindings[3], loadWidget from [4],
        // statusBar from [1] and toolbar from [2].
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[3], (ListItemLoadWidget) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Called after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect handles the call, the flag is left as it was and requestRebind is
        // skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132282, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Only 0 counts as clean; both -1 and 1 report pending.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every variableId without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        // The rebind consists only of resetting the flag to 0.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
