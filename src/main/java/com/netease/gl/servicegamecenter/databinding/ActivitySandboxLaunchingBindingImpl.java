/*
 * Supplies the binding for a two-view layout. It maps the root, status_bar and loading_widget into
 * a three-slot array, passes the two views up, tags the root and flags a rebind. With no variables
 * or observable fields, the dirty flag is the only state, and executeBindings just clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public class ActivitySandboxLaunchingBindingImpl extends ActivitySandboxLaunchingBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Marks a pending rebind while nonzero; reset to 0 by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootView;

    public ActivitySandboxLaunchingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySandboxLaunchingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base constructor takes the loading widget before the status bar, so slot 2 is passed
        // ahead of slot 1.
        super(dataBindingComponent, view, 0, (ListItemLoadWidget) bindings[2], (StatusBarView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        // mDirtyFlags is already -1, so a pending rebind is reported even if a patch takes over
        // invalidateAll.
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109004, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false because, with localFieldCount 0, no observable is registered whose change
     * could need a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slots must stay below the 3 passed to mapBindings, because slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.loading_widget, 2);
    }
}
