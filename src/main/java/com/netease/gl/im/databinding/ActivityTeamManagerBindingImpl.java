/*
 * Concrete binding for activity_team_manager. It collects the root LinearLayout and three
 * id-bearing views through ViewDataBinding.mapBindings, using the slot table built in the static
 * block, and passes them up to ActivityTeamManagerBinding. Nothing is data-bound, so the binding
 * lifecycle only toggles mDirtyFlags. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it, each under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityTeamManagerBindingImpl extends ActivityTeamManagerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flag: -1 from construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root, so toolbar, tv_team_property_name and rv_team_manager take slots 1
        // to 3 of the size-4 array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_team_property_name, 2);
        sViewsWithIds.put(R.id.rv_team_manager, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, because this binding has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change is ever reported.
        return false;
    }

    public ActivityTeamManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTeamManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the RecyclerView, 1 the toolbar and 2 the text view, matching the table above.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag, then setRootTag attaches this binding to the root.
        linearLayout.setTag((Object) null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        // Skipped entirely if a patch handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77630, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after leaving the synchronized block, so the lock is held only for the flag
            // write.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, so even the constructor's -1 reports true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // Resets the flag without touching any view, since no expressions are bound.
            this.mDirtyFlags = 0;
        }
    }
}
