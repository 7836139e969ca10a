/*
 * Binds the vote include layout, whose only mapped view is the root ItemVoteView, to the base
 * binding's voteView field, and tracks nothing but whether a rebind is pending. The public
 * constructor asks mapBindings for a one-slot array, and the private one casts slot 0 up to the
 * base constructor before marking itself dirty. invalidateAll sets dirtyFlags, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock, and no variable or
 * field change ever writes to a view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteView;

public class IncludeFeedDetailContentVoteBindingImpl extends IncludeFeedDetailContentVoteBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so the binding reads as pending even if the patch proxy skips the
     * body of invalidateAll.
     */
    private long dirtyFlags = -1L;

    public IncludeFeedDetailContentVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because sViewsWithIds is null and only the root view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailContentVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ItemVoteView) bindings[0]
        );
        this.voteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
