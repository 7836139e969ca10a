/*
 * Concrete binding for the feed list layout. The constructor maps the root and the MediaList into
 * a two-slot array in one pass and passes them to the parent. Since nothing is bound, the
 * binding's only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;

public class FragmentHomeFeedListBindingImpl extends FragmentHomeFeedListBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no rebind is pending; every read and write holds this object's monitor.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The MediaList gets slot 1 because slot 0 holds the root.
        sparseIntArray.put(R.id.feed_list, 1);
    }

    public FragmentHomeFeedListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Array of 2: the root in slot 0 and feed_list in slot 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeFeedListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (MediaList) bindings[1], (LinearLayout) bindings[0]);
        // Nonzero from the start, so a patched, early-returning invalidateAll still leaves a
        // rebind reported as pending.
        this.mDirtyFlags = -1;
        // vRoot is the root itself; its layout tag is cleared, then setRootTag attaches this
        // binding to the root view.
        this.vRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing bindings only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = false;
            if (dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch claims this call, the flag stays as it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 28837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variable fields, each id is accepted and its value discarded.
        return true;
    }
}
