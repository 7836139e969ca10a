/*
 * Concrete binding for dialog_abnormal_scene_select with no includes, variables or observed
 * fields. mapBindings fills six slots: slot 0 is the ConstraintLayout passed as the root field,
 * and slots 1 to 5 are the id-mapped views, all handed to the superclass constructor. A single
 * dirty flag is set by invalidateAll and cleared by executeBindings, which has no values to apply.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class DialogAbnormalSceneSelectBindingImpl extends DialogAbnormalSceneSelectBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit stays set until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.scene_select_content, 1);
        sViewsWithIds.put(R.id.feedback_select_title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.scene_select_cancel, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public DialogAbnormalSceneSelectBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private DialogAbnormalSceneSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ListItemLoadWidget) bindings[5], (RecyclerView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4], (LinearLayout) bindings[1]);
        // There is no separate mboundView0 field here, so the root's tag is cleared through the
        // superclass root field.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72424, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0) {
                pending = true;
                return pending;
            }
            pending = false;
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
