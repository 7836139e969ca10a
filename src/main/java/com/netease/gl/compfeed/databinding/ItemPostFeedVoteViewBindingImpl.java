/*
 * Concrete binding for the vote view layout. A single mapBindings pass finds the LinearLayout root
 * and four children, and the children go to the abstract base. Nothing in the layout is bound to
 * data, so the binding's only behaviour is tracking mDirtyFlags. invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. hasPendingBindings reports whether it is
 * nonzero, with all three synchronized on this.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemPostFeedVoteViewBindingImpl extends ItemPostFeedVoteViewBinding
{
    /**
     * Redirect hook that PatchProxy reads in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slot table for mapBindings: title 1, close icon 2, options list 3, edit label 4; slot 0 is
     * reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout includes no other layouts, so this stays null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Nonzero means pending: -1 after construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Root view, held only here because the base class exposes just the children.
     */
    @NonNull
    private final LinearLayout mboundView0;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemPostFeedVoteViewBindingImpl.sViewsWithIds.put(R.id.tv_title, 1);
        ItemPostFeedVoteViewBindingImpl.sViewsWithIds.put(R.id.iv_close, 2);
        ItemPostFeedVoteViewBindingImpl.sViewsWithIds.put(R.id.rv_options, 3);
        ItemPostFeedVoteViewBindingImpl.sViewsWithIds.put(R.id.tv_edit, 4);
    }
    
    public ItemPostFeedVoteViewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The slot count is 5: the root plus four ids. It must stay one above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ItemPostFeedVoteViewBindingImpl.sIncludes, ItemPostFeedVoteViewBindingImpl.sViewsWithIds));
    }
    
    private ItemPostFeedVoteViewBindingImpl(final DataBindingComponent dataBindingComponent, final View mboundView0, final Object[] array) {
        // The base expects close, options, edit, title, so the slots are passed as 2, 3, 4, 1; a
        // change to sViewsWithIds must be mirrored here.
        super(dataBindingComponent, mboundView0, 0, (ImageView)array[2], (RecyclerView)array[3], (TextView)array[4], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(mboundView0);
        // Marks the binding dirty and schedules a pass that only resets the flags.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // If PatchProxy handles the call, the flags and rebind request are skipped.
        if (!PatchProxy.proxy(new Object[0], (Object)this, ItemPostFeedVoteViewBindingImpl.changeQuickRedirect, false, 30409, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // The rebind request comes after the lock is released; executeBindings locks on the
            // same object.
            this.requestRebind();
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports success for any id, though no variable is ever stored.
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }
    
    @Override
    public void executeBindings() {
        // With no expressions to evaluate, resetting the flags completes the binding pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
