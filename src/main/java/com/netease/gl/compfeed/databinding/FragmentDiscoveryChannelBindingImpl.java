/*
 * Builds the discovery channel binding by finding the root and three id-tagged views in a single
 * pass and handing them to the abstract base. The layout has no variables or observables, so the
 * dirty flag only records whether a pass is pending. invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentDiscoveryChannelBindingImpl extends FragmentDiscoveryChannelBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The three ids take slots 1 to 3 of the array that mapBindings fills; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.feed_list, 2);
        sViewsWithIds.put(R.id.load_widget, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDiscoveryChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order feedList, loadWidget, refreshLayout, so the
        // slots are read as 2, 3, 1.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.StaggeredMediaList) bindings[2]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tag is cleared and the binding is attached to the root before the first pass is
        // scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Overwrites the initial all-ones value; any nonzero value counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing it; this class has no variable fields.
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
            // Nothing needs applying, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
