/*
 * Concrete binding for the stream title layout. mapBindings walks the inflated view and fills a
 * two-slot array: slot 0 holds the FrameLayout root and slot 1 holds tv_title, as listed in
 * sViewsWithIds. Nothing is bound from variables, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings reports whether invalidateAll has set it since then.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcStreamTitleBindingImpl extends ItemCcStreamTitleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Slot 1 here must stay in step with the bindings[1] cast in the private constructor; if
        // the two differ, the title field gets the wrong view.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public ItemCcStreamTitleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemCcStreamTitleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the view, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the initial -1
            // and the 1 set by invalidateAll are both nonzero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Only when no PatchProxy replacement is supported does the flag become 1 and
        // requestRebind schedule executeBindings.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29832, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
