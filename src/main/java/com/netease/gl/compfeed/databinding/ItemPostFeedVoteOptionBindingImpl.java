/*
 * Concrete binding for the vote option layout. It resolves the root RelativeLayout and its three
 * child views in one mapBindings pass and keeps the root privately, since the base class exposes
 * only the children. The layout has no variables or observed fields, so the binding's only state
 * is mDirtyFlags. invalidateAll raises it and schedules a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it, all under the lock on this.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemPostFeedVoteOptionBindingImpl extends ItemPostFeedVoteOptionBinding
{
    /**
     * Redirect hook that PatchProxy checks in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives each child id its slot in the mapBindings array: option text 1, delete icon 2, count
     * label 3, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * A nonzero value means bindings are pending; only the constructor (-1), invalidateAll (1) and
     * executeBindings (0) write it.
     */
    private long mDirtyFlags;
    /**
     * Root view of the layout, kept here because the abstract base has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemPostFeedVoteOptionBindingImpl.sViewsWithIds.put(R.id.et_option, 1);
        ItemPostFeedVoteOptionBindingImpl.sViewsWithIds.put(R.id.iv_delete, 2);
        ItemPostFeedVoteOptionBindingImpl.sViewsWithIds.put(R.id.tv_text_count, 3);
    }
    
    public ItemPostFeedVoteOptionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The slot count 4 covers the root plus three ids and must stay one above the largest
        // value in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ItemPostFeedVoteOptionBindingImpl.sIncludes, ItemPostFeedVoteOptionBindingImpl.sViewsWithIds));
    }
    
    private ItemPostFeedVoteOptionBindingImpl(final DataBindingComponent dataBindingComponent, final View mboundView0, final Object[] array) {
        // Slots 1, 2 and 3 go to the base in the same order as sViewsWithIds, so reordering that
        // table means changing these indices too.
        super(dataBindingComponent, mboundView0, 0, (EditText)array[1], (ImageView)array[2], (TextView)array[3]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (RelativeLayout)array[0]).setTag((Object)null);
        this.setRootTag(mboundView0);
        // The initial invalidation schedules one pass, which only resets the flags.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the flags stay as they are and no rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], (Object)this, ItemPostFeedVoteOptionBindingImpl.changeQuickRedirect, false, 30405, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // The rebind is requested only after the lock is released; executeBindings takes the
            // same lock.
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
        // Returns true for every id without storing anything, because no variables are declared.
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so this never reports a change.
        return false;
    }
    
    @Override
    public void executeBindings() {
        // The pass has no expressions to run, so it only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
