/*
 * Concrete binding for activity_push_setting_selelct whose root LinearLayout is also the
 * llContainer field, so no separate root field is kept. The layout's views are mapped into five
 * slots and passed to the superclass by cast. A dirty flag is the only state: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings tests it. With no
 * variables and no observed fields, a rebind changes no view.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public class ActivityPushSettingSelelctBindingImpl extends ActivityPushSettingSelelctBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the ids go to status_bar 1, toolbar 2, tv_title 3 and tv_tips 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so bindings read as pending until executeBindings first runs;
     * guarded by synchronized(this).
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever requests a rebind.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
    }

    public ActivityPushSettingSelelctBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots, for the root plus the four registered ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPushSettingSelelctBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The TextView casts cross over: tvTips takes bindings[4], which is tv_tips, and tvTitle
        // takes bindings[3], which is tv_title, matching the superclass parameter order.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0], (StatusBarView) bindings[1], (Toolbar) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // llContainer holds bindings[0], the root, so this clears the root's tag before setRootTag
        // tags the view.
        this.llContainer.setTag(null);
        setRootTag(view);
        // Runs after all fields are set so the first rebind is scheduled on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled redirect skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132286, new Class[0], Void.TYPE).isSupported) {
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
            if (this.mDirtyFlags == 0) {
                // Pending is false only at 0; the initial -1 and the 1 from invalidateAll both
                // report true.
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId by returning true, storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag to 0 is all a rebind does here.
            this.mDirtyFlags = 0;
        }
    }
}
