/*
 * Concrete binding for the left task container. The constructor reads the three entrance views
 * from the view tree by their binding tags, passes them up, clears the tags, attaches itself to
 * the roots and calls invalidateAll. No variables or expressions are bound, so executeBindings
 * only resets mDirtyFlags, and hasPendingBindings checks that flag under the same lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeTaskViewLeftContainerBindingImpl extends MergeTaskViewLeftContainerBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id; all three come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the first invalidateAll lowers the flag to 1; executeBindings then
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public MergeTaskViewLeftContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // Three slots, matching the three entrance views at indices 0, 1 and 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private MergeTaskViewLeftContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] root, Object[] bindings) {
        // Here slot order and field order agree: red packet 0, scroll-up 1, VIP 2.
        super(bindingComponent, root[0], 0
            , (com.netease.gl.compfeed.discovery.springRedPacket.RedPackEntranceView) bindings[0]
            , (com.netease.gl.compfeed.immerseVideo.MilestoneScrollUpTaskEntryView) bindings[1]
            , (com.netease.gl.compfeed.discovery.vip.VipActEntranceView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.vRedPackEntrance.setTag(null);
        this.vScrollUpEntrance.setTag(null);
        this.vVipEntrance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch ends the call early, with no flag change and no rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
