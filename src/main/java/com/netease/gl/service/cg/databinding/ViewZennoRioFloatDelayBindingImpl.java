/*
 * Data-binding class for a layout whose root is a LinearLayout holding one View and one TextView,
 * with no binding variables or observable fields. The constructor maps the inflated views into an
 * array once, passes the two child views to the parent, and marks everything dirty. Each rebind
 * then only clears the dirty flags, because there is nothing to bind. Dirty-flag reads and writes
 * are synchronized on the instance.
 */
package com.netease.gl.service.cg.databinding;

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
import com.netease.gl.service.cg.R;

public class ViewZennoRioFloatDelayBindingImpl extends ViewZennoRioFloatDelayBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is the root, so three
        // slots in all are passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_delay, 1);
        sViewsWithIds.put(R.id.tv_delay, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewZennoRioFloatDelayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array once and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewZennoRioFloatDelayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root sits in slot 0 and gets a null tag, so later lookups do not take it for a bound
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the binding counts as pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch reports the call as supported, the patched code has run and this
        // body is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93886, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still pending.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables, a rebind only clears the flags, and then hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, which already reads as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
