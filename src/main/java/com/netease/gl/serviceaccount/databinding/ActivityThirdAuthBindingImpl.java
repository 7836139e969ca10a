/*
 * Concrete binding for activity_third_auth that finds its views by id once and has no variables or
 * observed fields, so a rebind only clears the dirty flag. Construction maps the layout, hands the
 * views to ActivityThirdAuthBinding and schedules one initial rebind.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceaccount.R;

public class ActivityThirdAuthBindingImpl extends ActivityThirdAuthBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; read and written under synchronized(this) in
     * hasPendingBindings, invalidateAll and executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ActivityThirdAuthBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: slot 0 is the untagged root and slots 1 to 3 come from the ids in
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityThirdAuthBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot numbers follow sViewsWithIds; for example R.id.clk_close maps to 3, so bindings[3]
        // becomes clkClose.
        super(dataBindingComponent, view, 0, (View) bindings[3], (LinearLayout) bindings[2], (StatusBarView) bindings[1]);
        // Marked dirty before invalidateAll runs, so hasPendingBindings is true even if a redirect
        // skips invalidateAll's body.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When redirected, the flag is not set to 1 and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96692, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag because there are no expressions to evaluate, so
            // hasPendingBindings returns false afterward.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Built once per class; each index chooses which bindings slot holds the view with that
        // id.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.clk_close, 3);
    }
}
