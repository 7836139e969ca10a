/*
 * Concrete binding for the circle record layout: a FrameLayout root with three id-tagged views and
 * no data variables. The constructor maps ids to slots, passes the cast views up, tags the root
 * and marks it dirty; afterwards only mDirtyFlags changes, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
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
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentCircleRecordBindingImpl extends FragmentCircleRecordBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots run 1 to 3 after the root in slot 0, giving the 4 passed to mapBindings; the super
        // call then reads slot 2 as the feed list, 3 as the empty layout and 1 as the header.
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.sticky_time_header, 1);
        sViewsWithIds.put(R.id.feed_list, 2);
        sViewsWithIds.put(R.id.layout_empty, 3);
    }

    public FragmentCircleRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCircleRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StaggeredMediaList) bindings[2]
            , (ListItemLoadWidget) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking dirty here makes hasPendingBindings true until the first executeBindings, which
        // has nothing to set and just clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    // The lock matters because hasPendingBindings and executeBindings read or write the same field
    // under it.
    synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no view updates to run, so resetting the flag to zero is the whole effect of a
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
