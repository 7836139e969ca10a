/*
 * Implements the result-list binding. The constructor maps the inflated tree into five slots,
 * hands the list and the three other views to the superclass, keeps the root FrameLayout and
 * requests one bind pass. The layout has no variables or observed fields. mDirtyFlags, guarded by
 * synchronized(this), only records whether that pass is still pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentComicSearchResultListBindingImpl extends FragmentComicSearchResultListBinding {
    // Set by Robust when a hotfix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings: the list takes 1, emptyContainer 2,
        // ivEmptyIcon 3 and tvEmptyText 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_list, 1);
        sViewsWithIds.put(R.id.emptyContainer, 2);
        sViewsWithIds.put(R.id.ivEmptyIcon, 3);
        sViewsWithIds.put(R.id.tvEmptyText, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentComicSearchResultListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentComicSearchResultListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and parameter orders differ: emptyContainer is the first argument but comes from
        // slot 2, while feedList comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty, so it reports pending bindings until its first
        // executeBindings.
        invalidateAll();
    }

    // dirty count
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the superclass was given a
        // local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
