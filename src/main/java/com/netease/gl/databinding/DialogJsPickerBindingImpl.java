/*
 * Concrete binding for dialog_js_picker: it maps the inflated tree into an array of views and
 * hands them to the abstract parent. The layout has no variables or observable fields, so the
 * rebind cycle only moves a dirty flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class DialogJsPickerBindingImpl extends DialogJsPickerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means bindings are pending. It starts at -1 with all bits set, and only
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_done, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.wv_container, 4);
    }

    public DialogJsPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers the root plus the four views with ids. For example, R.id.tv_done is
        // registered at 2, so the TextView with that id lands in bindings[2] and becomes tvDone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogJsPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange having nothing to observe.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then records this binding against
        // root, so the library can return it when the same view is bound again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the fields are assigned, because it marks everything dirty and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy takes over, the flag is left unchanged. Right after construction it is
        // still -1, which hasPendingBindings still reports as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs outside the lock; the library decides when executeBindings actually runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, yet every id is reported as accepted and the value is
        // dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty state. No view is written, because nothing is bound to this
            // layout's views.
            this.mDirtyFlags = 0;
        }
    }
}
