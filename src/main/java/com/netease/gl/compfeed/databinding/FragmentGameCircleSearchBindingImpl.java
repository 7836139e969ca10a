/*
 * Implements the search binding with a RelativeLayout root that has no field of its own in the
 * superclass, so the root is kept in mboundView0. The constructor maps six child ids plus the root
 * into seven slots, hands them to the superclass in its parameter order, tags the root and
 * requests one rebind. The dirty flag records only whether that rebind is still due.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameCircleSearchBindingImpl extends FragmentGameCircleSearchBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Indexes for the mapBindings array. For example, sort_layout maps to slot 6, and bindings[6]
     * becomes the fifth superclass argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.search_view_group, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.feed_list, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.sort_layout, 6);
    }

    private final RelativeLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentGameCircleSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGameCircleSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, from 5 down to 2, then 6, then 1. The 0
        // means no observable fields.
        super(bindingComponent, root, 0
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
                , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[4]
                , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[3]
                , (com.netease.gl.compfeed.search.widget.SearchViewGroup) bindings[2]
                , (com.netease.gl.compfeed.search.widget.SortFilterLayout) bindings[6]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the flag is left unchanged and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28805, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // With a local field count of 0, there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty state, since no bound expressions exist.
            mDirtyFlags = 0;
        }
    }

}
